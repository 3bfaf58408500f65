/*
 * Composable empty-state column that emits an optional top slot, the no_data mipmap image, a hint
 * text, and an optional bottom slot. Each bit of default selects a fallback: l_2.a modifiers,
 * "CurrentNoData", null args, j_2.c, or no-op slots. Each parameter also has a 3-bit field in
 * dirty, filled from changed or from the composer's g/i checks. A restart lambda is stored at the
 * end so that the function is called again with the resolved arguments.
 */
package com.vallalin.fdwork.compose.widget.base

import E0.i
import E0.k_2

import O.F_2
import O.H_2
import O.Y1_2

import S.d_2
import S.f0_2
import S.m_2
import S.q_2
import S.r0_2
import S.x0_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.vallalin.fdwork.R_2

import f0.l_2
import f0.o

import m0.w_2

import y.h_2
import y.j_2
import y.u_2
import y.v_2

fun ComposeNoData(
    modifier: o?,
    modifierIcon: o?,
    hintKey: String?,
    hintFormatArgs: Array<Any>?,
    verticalArrangement: h_2?,
    contentTop: ((m_2, Int) -> Unit)?,
    contentBottom: ((m_2, Int) -> Unit)?,
    composer: m_2,
    changed: Int,
    default: Int,
) {
    val restartComposer = composer as q_2
    restartComposer.Y(1816835872)
    val modifierDefault = default and 1
    // A defaulted modifier sets the field to 6. Otherwise, if the caller left bits 1-3 clear,
    // g(modifier) adds 4 or 2; for example, changed 0 with g true gives dirty 4.
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierIconDefault = default and 2
    var iconModifier = modifierIcon
    if (modifierIconDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.g(modifierIcon)) 32 else 16)
    }
    val hintKeyDefault = default and 4
    var hint = hintKey
    if (hintKeyDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.g(hintKey)) 256 else 128)
    }
    // formatArgs gets no g() check; only its default bit sets 0x400.
    val formatArgsDefault = default and 8
    if (formatArgsDefault != 0) {
        dirty = dirty or 0x400
    }
    val arrangementDefault = default and 0x10
    var arrangement = verticalArrangement
    if (arrangementDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.g(verticalArrangement)) 16384 else 8192)
    }
    val contentTopDefault = default and 0x20
    var top = contentTop
    if (contentTopDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.i(contentTop)) 131072 else 65536)
    }
    val contentBottomDefault = default and 0x40
    var bottom = contentBottom
    if (contentBottomDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.i(contentBottom)) 1048576 else 524288)
    }
    // The first branch runs only when formatArgs was defaulted, D() returns true, and the masked
    // dirty equals 599186. That value is 2+16+128+1024+8192+65536+524288, so every field holds the
    // value written when g() or i() returned false, plus the 0x400 bit. In that branch only Q() is
    // called and nothing is emitted.
    val finalModifier: o?
    val formatArgs: Array<Any>?
    if (formatArgsDefault == 8 && (dirty and 0x2db6db) == 599186 && restartComposer.D()) {
        restartComposer.Q()
        finalModifier = modifier
        formatArgs = hintFormatArgs
    } else {
        // icon keeps l_2.a only when modifierIcon was defaulted.
        var icon: o? = l_2.a
        finalModifier = if (modifierDefault != 0) l_2.a else modifier
        if (modifierIconDefault == 0) {
            icon = iconModifier
        }
        if (hintKeyDefault != 0) {
            hint = "CurrentNoData"
        }
        formatArgs = if (formatArgsDefault != 0) null else hintFormatArgs
        if (arrangementDefault != 0) {
            arrangement = j_2.c
        }
        if (contentTopDefault != 0) {
            top = { _, _ -> }
        }
        if (contentBottomDefault != 0) {
            bottom = { _, _ -> }
        }

        // Column layout node with centered children
        val measurePolicy: v_2 = u_2.a(
            arrangement, f0.b_2.n, restartComposer,
            (dirty shr 9 and 0x70 or 0x180) shr 3 and 0xe or 0x30
        )
        val compositeKeyHash = restartComposer.P
        val localMap: r0_2 = restartComposer.n()
        val materialized: o = f0.a_2.c(restartComposer, finalModifier)
        val factory: E0.j_2 = k_2.b
        restartComposer.a0()
        if (restartComposer.O) {
            restartComposer.m(factory)
        } else {
            restartComposer.j0()
        }
        d_2.I(restartComposer, measurePolicy, k_2.f)
        d_2.I(restartComposer, localMap, k_2.e)
        val setCompositeKeyHash: i = k_2.g
        if (restartComposer.O || restartComposer.M() != compositeKeyHash) {
            kotlin.reflect.jvm.internal.impl.builtins.a_2.t(
                compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash
            )
        }
        d_2.I(restartComposer, materialized, k_2.d)

        // top is non-null here because a defaulted slot became a no-op. dirty shr 15 and 0xe moves
        // contentTop's field from bits 16-18 into bits 1-3.
        top!!.invoke(restartComposer, dirty shr 15 and 0xe)

        val imageModifier: o = androidx.compose.foundation.layout.a_2.e(icon, .95f)
        val noData = R_2.mipmap.no_data
        val context = restartComposer.l(AndroidCompositionLocals_androidKt.b) as Context
        // The TypedValue is created once, kept in the composer slot, and refilled by getValue on
        // every pass.
        var cachedValue = restartComposer.M()
        val empty: f0_2 = S.l_2.a
        if (cachedValue == empty) {
            cachedValue = TypedValue()
            restartComposer.g0(cachedValue)
        }
        val value = cachedValue as TypedValue
        context.resources.getValue(noData, value, true)
        // The resource path keys the cached bitmap
        val path = value.string!!.toString()
        // The bitmap is reloaded only when the resource path differs from the remembered one or no
        // slot has been filled yet.
        val pathChanged = restartComposer.g(path)
        var cachedBitmap = restartComposer.M()
        if (pathChanged || cachedBitmap == empty) {
            // The drawable must be a BitmapDrawable, or the cast throws.
            val bitmap: Bitmap = (context.resources.getDrawable(noData, null) as BitmapDrawable).bitmap
            cachedBitmap = m0.h_2(bitmap)
            restartComposer.g0(cachedBitmap)
        }
        Y1_2.a(cachedBitmap as m0.h_2, imageModifier, w_2.h, restartComposer, 3128)

        // An empty formatArgs array is passed as null, the same as omitted args. The flags keep
        // the hint's field 0x380 and add 0x1000.
        ComposeContentText_N6gr8wo(
            null, null, hint, formatArgs?.ifEmpty { null }, null, null, 0, null, false,
            (restartComposer.l(H_2.a) as F_2).g, 0, 0, false, false, null, null, null, null, null, null,
            restartComposer, dirty and 0x380 or 0x1000, 0, 1048051
        )

        // dirty shr 18 and 0xe moves contentBottom's field from bits 19-21 into bits 1-3.
        bottom!!.invoke(restartComposer, dirty shr 18 and 0xe)
        restartComposer.q(true)
        // Storing icon here lets the restart lambda receive the resolved icon; on the other
        // branch, the caller's modifierIcon passes through unchanged.
        iconModifier = icon
    }
    val scope: x0_2? = restartComposer.v()
    // When v() returns null, no restart lambda is stored.
    if (scope != null) {
        // Recomposition re-enters with the resolved arguments
        scope.d = { nextComposer: m_2, _: Int ->
            ComposeNoData(
                finalModifier, iconModifier, hint, formatArgs, arrangement, top, bottom,
                nextComposer, d_2.O(changed or 1), default
            )
        }
    }
}
