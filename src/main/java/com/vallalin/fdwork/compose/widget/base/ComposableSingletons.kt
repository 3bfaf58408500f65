/*
 * Holds fixed composable lambdas, grouped into one object per screen name. Each lambda is wrapped
 * once by p_2 with its own numeric key and false, and kept as an object property. Every lambda
 * except the empty five-argument one first tests bits of its changed argument; when the test
 * matches and D() is true, it calls R() on the composer. In the config-JSON object, lambda_3 hands
 * lambda_2 to AnimationsKt.AnimationBox, and lambda_2 builds a layout node directly through the
 * composer.
 */
package com.vallalin.fdwork.compose.widget.base

import A.b_2
import N.I_2
import N.J_2
import N.T2_2
import N.W4_2
import R.n_2
import R.r_2
import Z.p_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.VectorResources_androidKt
import com.vallalin.fdwork.compose.anim.AnimationsKt
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.template.widget.View_templateKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5
import r.H0_2
import r.i0_2
import r.s0_2
import r.y0_2
import y.C_2
import y.N0_2
import y.j_2
import y.q_2

object `ComposableSingletons$ComposeBottomSheetKt` {

    /**
     * Draws the ic_close vector through T2_2.c with "bottomSheetClose" as its second argument,
     * sized by d_2.r with View_templateKt.resize(12, 375, composer, 54, 0).
     */
    internal val lambda_1: Function2<n_2, Int, Unit> = p_2(
        381674802,
        { composer: n_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                    return@p_2
                }
            }

            val modifier = d_2.r(
                Modifier,
                View_templateKt.resize(12, 375, composer, 54, 0),
            )
            val vector = VectorResources_androidKt.vectorResource(
                ImageVector,
                com.vallalin.fdwork.R.drawable.ic_close,
                composer,
                6,
            )
            // The fourth argument is the q field of what l returns for J_2.a, cast to I_2. The
            // cast throws if l returns any other type.
            T2_2.c(
                vector,
                "bottomSheetClose",
                modifier,
                ((composer as r_2).l(J_2.a) as I_2).q,
                composer,
                48,
                0,
            )
        },
        false
    )

    internal val lambda_2: Function3<C_2, n_2, Int, Unit> = p_2(
        458310659,
        { _: C_2,
            composer: n_2,
            changed: Int,
            ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                }
            }
        },
        false
    )
}

object `ComposableSingletons$ComposeCommonCardKt` {

    internal val lambda_1: Function2<n_2, Int, Unit> = p_2(
        -617781662,
        { composer: n_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                }
            }
        },
        false,
    )
}

object `ComposableSingletons$ComposeConfigJsonBottomSheetKt` {

    /**
     * Ignores all five arguments and emits nothing.
     */
    internal val lambda_1: Function5<LazyItemScope, Int, Map<String, Any>, n_2, Int, Unit> = p_2(
        1774725892,
        { _: LazyItemScope,
            _: Int,
            _: Map<String, Any>,
            _: n_2,
            _: Int,
            ->
        },
        false,
    )

    internal val lambda_2: Function2<n_2, Int, Unit> = p_2(
        214960058,
        { composer: n_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                    return@p_2
                }
            }

            // d_2.f with 1.0 is applied first, then d_2.h with the size from
            // View_templateKt.resize(500, null, composer, 6, 1).
            val modifier = d_2.h(
                d_2.f(Modifier, 1.0F),
                View_templateKt.resize(500, null, composer, 6, 1),
            )
            val measurePolicy = N0_2.a(
                j_2.e,
                Alignment.Top,
                composer,
                6,
            )
            val composerImpl = composer as r_2
            // P is read before the node is emitted so it can be compared with M() afterwards.
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            // Emits a layout node and applies the materialized modifier to it
            composerImpl.b0()
            // When O is true, a new node is created from Constructor via m. Otherwise k0 is called
            // instead.
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            val setCompositeKeyHash = b_2.q(companion, composer, measurePolicy, composer, localMap)
            // The hash is passed again only for a newly created node, or when M() no longer
            // matches the value read from P before emission.
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                r.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            // The materialized modifier is set after the measure policy and the hash.
            R.e_2.L(composer, materialized, companion.SetModifier)
            // Gets the a field of the same J_2.a lookup used in the bottom-sheet icon, with 61 as
            // the last argument.
            W4_2.a(
                null,
                (composerImpl.l(J_2.a) as I_2).a,
                0f,
                0L,
                0,
                0f,
                composer,
                0,
                61,
            )
            // q(true) closes what b0 opened. It must stay after every child call, W4_2.a included.
            composerImpl.q(true)
        },
        false
    )

    /**
     * Passes lambda_2 as content to AnimationBox. Object properties initialise in declaration
     * order, so lambda_2 must stay declared above lambda_3, or it would still be null here.
     */
    internal val lambda_3: Function3<LazyItemScope, n_2, Int, Unit> = p_2(
        -192492415,
        { _: LazyItemScope,
            composer: n_2,
            changed: Int,
            ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                    return@p_2
                }
            }

            val animationSpec = s.e_2.m(
                2000,
                0,
                null,
                6,
            )
            i0_2.a
            val center = TransformOrigin.Center
            // The s0_2 argument wraps an H0_2 whose fourth slot is y0_2(0f,
            // TransformOrigin.Center, animationSpec).
            AnimationsKt.AnimationBox(
                null,
                0,
                0,
                null,
                s0_2(H0_2(null, null, null, y0_2(0f, center, animationSpec), null, 55)),
                lambda_2,
                composer,
                221184,
                15,
            )
        },
        false,
    )

    /**
     * Emits q_2.a with d_2.f at 1.0, followed by d_2.h sized by View_templateKt.resize(100, 375,
     * composer, 54, 0).
     */
    internal val lambda_4: Function2<n_2, Int, Unit> = p_2(
        -598846899,
        { composer: n_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                    return@p_2
                }
            }

            q_2.a(
                d_2.h(
                    d_2.f(Modifier, 1.0F),
                    View_templateKt.resize(100, 375, composer, 54, 0),
                ),
                composer,
                0,
            )
        },
        false
    )
}

object `ComposableSingletons$ComposeCaseSerialIdKt` {

    /**
     * Shows serialId as body text across the width, or a q_2.a element with the same d_2.f
     * modifier when serialId is null.
     */
    internal val lambda_1: Function3<String?, n_2, Int, Unit> = p_2(
        -1149207010,
        { serialId: String?,
            composer: n_2,
            changed: Int,
            ->
            var dirty = changed
            // Only when bits 1–2 of changed are empty does g(serialId) decide them: 4 if g returns
            // true, 2 otherwise. For example, changed = 16 becomes 20 or 18.
            if ((dirty and 6) == 0) {
                dirty = dirty or (if ((composer as r_2).g(serialId)) 4 else 2)
            }
            // 0x13 keeps bits 0, 1 and 4. With dirty = 18 the mask gives 18, so D() is checked.
            // With dirty = 20 it gives 16, and the text is emitted.
            if ((dirty and 0x13) == 18) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                    return@p_2
                }
            }

            // Each branch opens with X and its own key and closes with q(false). A new branch
            // needs the same pairing.
            if (serialId == null) {
                val composerImpl = composer as r_2
                composerImpl.X(15635850)
                q_2.a(
                    d_2.f(
                        Modifier,
                        1.0f
                    ),
                    composerImpl,
                    6,
                )
                composerImpl.q(false)
                return@p_2
            }
            val composerImpl = composer as r_2
            composerImpl.X(15792059)
            // The third-from-last-but-three argument moves serialId's bits into place. For dirty =
            // 20: 20 shl 3 = 160, 160 and 112 = 32, and 32 or 6 = 38.
            ComposeBaseTextKt.ComposeBodyText_guOHX10(
                d_2.f(Modifier, 1.0f),
                serialId,
                null, null, null, null, null, null,
                false, false, 0, 0.0f, null, 0L, 0, 0, false, false, false,
                null, null, null, null, null, null, null,
                composerImpl,
                (dirty shl 3) and 112 or 6,
                0,
                0,
                67108860,
            )
            composerImpl.q(false)
        },
        false,
    )
}

object `ComposableSingletons$ComposeCRCheckListKt` {

    internal val lambda_1: Function2<n_2, Int, Unit> = p_2(
        -1453139778,
        { composer: n_2, changed: Int ->
            if ((changed and 3) == 2) {
                val composerImpl = composer as r_2
                if (composerImpl.D()) {
                    composerImpl.R()
                }
            }
        },
        false,
    )
}
