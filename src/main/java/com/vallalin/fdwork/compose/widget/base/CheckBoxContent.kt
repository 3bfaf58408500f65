/*
 * Supplies the body of a check box row as a function object taking m_2 and an Int. It draws either
 * a square check box or, when circleCheckBox is set, ComposeCircleCheckBox, and then, if
 * containsText holds, a text label. Both box styles report taps the same way: they pass
 * updateCheck the negation of the state read from checkStatus and ignore the value the box hands
 * in. ids[0] tags the box and ids[1] the label.
 */
package com.vallalin.fdwork.compose.widget.base

import O.E_2
import O.F_2
import O.H_2
import O.c2_2

import S.e0_2
import S.l_2
import S.m_2
import S.q_2

import Y0.i

import android.annotation.SuppressLint

import androidx.lifecycle.U_2

import com.vallalin.fdwork.template.widget.View_templateKt

import java.util.HashMap

import kotlin.Unit

import m0.w_2
import m4.G2
import m4.a3_2
import m4.c3_2

import o0.e_2

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * checked is passed only to the circle box, while the square box and the label colour read
 * checkStatus instead, so the two styles can show different sources of state.
 */
class CheckBoxContent(
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Long,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: e0_2,
    private val containsText: e0_2
) : (m_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(composer: m_2, changed: Int) {
        val composerImpl = composer as q_2
        // When the low two bits of changed equal 2 and composerImpl.D() is true, the body calls
        // composerImpl.Q() and returns without emitting the box or the label.
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        composerImpl.W(1990297966)
        // Each value read back from composerImpl.M() is compared with empty. On a match, or when
        // the inputs tested just before it changed, the lambda or map is rebuilt and passed to
        // composerImpl.g0.
        val empty = l_2.a
        val baseModifier = f0.l_2.a
        if (!circleCheckBox) {
            composerImpl.W(1990294617)
            // The outline is sized at iconSize times iconScale, 20 × 0.8 = 16, with each value
            // converted through drawScope.z before drawing.
            val iconSize = 20f
            val iconScale = 0.8f
            // The ids[0] modifier gets one extra value from View_templateKt.resize(5, 375, ...),
            // passed in the second position of a_2.n.
            val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.ui.layout.a_2.c(baseModifier, ids[0]),
                0f,
                View_templateKt.resize(5, 375, composerImpl, 54, 0),
                1
            )
            composerImpl.W(1034043700)
            // Only enabled is tested for change, because it is the only constructor value the draw
            // lambda reads.
            val enabledChanged = composerImpl.h(enabled)
            var drawBlock = composerImpl.M()
            if (enabledChanged || drawBlock == empty) {
                // Draws an outline with a stroke width of 2. The colour is w_2.g when enabled and
                // K2.a_2.F when disabled, and the inset is derived from iconScale, iconSize and
                // strokeWidth.
                drawBlock = { drawScope: e_2 ->
                    val strokeWidth = 2f
                    val inset = U_2.a(1, iconScale, iconSize, strokeWidth)
                    val color = if (enabled) w_2.g else K2.a_2.F
                    val topLeft = c3_2.a(drawScope.z(inset), drawScope.z(inset))
                    val boxSize = drawScope.z(iconSize * iconScale)
                    e_2.i0(
                        drawScope,
                        color,
                        topLeft,
                        U_2.e(iconSize, iconScale, drawScope, boxSize),
                        a3_2.a(drawScope.z(strokeWidth), drawScope.z(strokeWidth)),
                        null,
                        240
                    )
                }
                composerImpl.g0(drawBlock)
            }
            val checkModifier = G2.e(
                U_2.j(composerImpl, false, paddedModifier, drawBlock as (e_2) -> Unit, iconSize),
                iconScale
            )
            // The square box's state comes from the checkStatus accessor on every run of the body,
            // not from the checked parameter.
            val isChecked = ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatus)
            val colors = c2_2.i(
                (composerImpl.l(H_2.a) as F_2).a,
                uncheckedColor,
                K2.a_2.D,
                composerImpl,
                44
            )
            composerImpl.W(1034087554)
            val updateChanged = composerImpl.g(updateCheck)
            var onCheckedChange = composerImpl.M()
            if (updateChanged || onCheckedChange == empty) {
                // The value the box supplies is ignored. If checkStatus currently reads true,
                // updateCheck receives false, and the reverse.
                onCheckedChange = { _: Boolean ->
                    updateCheck(!ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatus))
                }
                composerImpl.g0(onCheckedChange)
            }
            composerImpl.q(false)
            E_2.a(isChecked, onCheckedChange as (Boolean) -> Unit, checkModifier, enabled, colors, composerImpl, 0)
            composerImpl.q(false)
        } else {
            // For circle style check box
            composerImpl.W(1992142031)
            val idModifier = androidx.compose.ui.layout.a_2.c(baseModifier, ids[0])
            composerImpl.W(1034101154)
            val updateChanged = composerImpl.g(updateCheck)
            var onCheckedChange = composerImpl.M()
            if (updateChanged || onCheckedChange == empty) {
                onCheckedChange = { _: Boolean ->
                    updateCheck(!ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatus))
                }
                composerImpl.g0(onCheckedChange)
            }
            composerImpl.q(false)
            // The circle box shows the checked constructor value, but its callback still toggles
            // based on checkStatus.
            ComposeCheckBoxKt.ComposeCircleCheckBox(
                idModifier,
                enabled,
                checked,
                onCheckedChange as (Boolean) -> Unit,
                composerImpl,
                0,
                0
            )
            composerImpl.q(false)
        }

        composerImpl.W(1034109040)
        // The label appears only when the containsText accessor returns true. In that case ids
        // must hold at least two entries, since ids[1] is read.
        if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_25`(containsText)) {
            // text
            val textModifier = androidx.compose.ui.layout.a_2.c(baseModifier, ids[1])
            // The keymap is a HashMap fetched from the Koin scope under the KOIN_KEYMAP qualifier,
            // and it is fetched again only when the qualifier or the scope changes.
            val qualifier: StringQualifier = named("KOIN_KEYMAP")
            val scope: Scope = U_2.A(composerImpl, -1168520582, composerImpl, 0, 855681850)
            val keyChanged = composerImpl.g(qualifier) or composerImpl.g(scope)
            var keyMap = composerImpl.M()
            if (keyChanged || keyMap == empty) {
                keyMap = scope.get<HashMap<*, *>>(HashMap::class, qualifier)
                composerImpl.g0(keyMap)
            }
            composerImpl.q(false)
            composerImpl.q(false)
            val map = keyMap as HashMap<*, *>

            val textColor: Long
            // The colour is chosen in three cases: enabled and checked uses theme colour a,
            // enabled and unchecked uses fontColor, and disabled uses theme colour s whatever the
            // check state.
            if (enabled) {
                composerImpl.W(1993272849)
                textColor = if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatus)) {
                    (composerImpl.l(H_2.a) as F_2).a
                } else {
                    fontColor
                }
                composerImpl.q(false)
            } else {
                composerImpl.W(1034137407)
                textColor = (composerImpl.l(H_2.a) as F_2).s
                composerImpl.q(false)
            }

            // The label receives text, textKey, the keymap, fontSize, screenWidth and the chosen
            // textColor, with the remaining arguments fixed.
            ComposeBaseTextKt.ComposeBodyText_Ez5aKFY(
                textModifier, text, textKey, null, null, null, map, false,
                false, fontSize, 0f, screenWidth, textColor, 0, 0, false, false, false, null, null,
                null, i(5), null, null, null, composerImpl, 2097152, 0, 0, 31450552
            )
        }
        composerImpl.q(false)
        composerImpl.q(false)
    }
}
