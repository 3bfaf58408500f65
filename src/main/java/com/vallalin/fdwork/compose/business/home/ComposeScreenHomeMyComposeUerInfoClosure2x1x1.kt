package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.runtime.State as o1_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.vallalin.fdwork.compose.widget.base.ComposeAvatar
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import g0.B_2
import g0.Y_2
import g0.p_2

internal class ComposeScreenHomeMyComposeUerInfoClosure2x1x1(
    private val userInfoSet: p_2,
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val userName: o1_2<Any?>,
    private val position: o1_2<Any?>
) : Function2<n_2, Int, Unit> {

    override operator fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as R.r_2).D()) {
            (composer as R.r_2).R()
            return
        }
        val fullWidth = d_2.f(Modifier, 1.0f)
        val composerImpl = composer as R.r_2
        composerImpl.X(-1949098744)
        var onClick = composerImpl.M()
        val empty = R.m_2.a
        if (onClick === empty) {
            onClick = {}
            composerImpl.h0(onClick)
        }
        val clickAction = onClick as () -> Unit
        composerImpl.q(false)
        val clickableModifier = androidx.compose.foundation.c_2.c(fullWidth, false, null, clickAction, 7)
        composerImpl.X(-1998673515)
        var timestamp = composerImpl.M()
        if (timestamp === empty) {
            timestamp = R.e_2.A(0L)
            composerImpl.h0(timestamp)
        }
        var tracker = composerImpl.M()
        if (tracker === empty) {
            R.e_2.F()
            tracker = R.e_2.D(Unit, R.p0_2.b)
            composerImpl.h0(tracker)
        }
        val contentTracker = tracker as o0_2<Any?>
        val density = composerImpl.l(LocalDensity)
        val rememberedMeasurer = composerImpl.M()
        val measurer = (if (rememberedMeasurer === empty) Y2.c_2.h(density, composerImpl) else rememberedMeasurer) as B_2
        val invalidated = composerImpl.i(measurer) or composerImpl.g(userInfoSet) or composerImpl.e(257)
        var measurePolicy = composerImpl.M()
        if (invalidated || measurePolicy === empty) {
            measurePolicy = ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x4(
                contentTracker, measurer, userInfoSet, 257
            )
            composerImpl.h0(measurePolicy)
        }
        val policy = measurePolicy as MeasurePolicy
        // The layout is scaled only when the measurer carries a scale factor
        if (!measurer.h.isNaN()) {
            composerImpl.X(-1997256040)
            val scaledModifier = clickableModifier.scale(measurer.h)
            val boxPolicy = y.q_2.e(Alignment.TopStart, false)
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = composerImpl.materializeModifier(Modifier)
            val uiNode = ComposeUiNode.Companion
            val nodeConstructor = uiNode.Constructor
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.k0()
            }
            val setCompositeKeyHash = r.a_2.m(uiNode, composerImpl, boxPolicy, composerImpl, localMap)
            if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                r.a_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
            }
            val modifierUpdated = Y2.c_2.A(uiNode, composerImpl, materialized, measurer)
            var semanticsBlock = composerImpl.M()
            if (modifierUpdated || semanticsBlock === empty) {
                semanticsBlock = ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x5(measurer)
                composerImpl.h0(semanticsBlock)
            }
            MultiMeasureLayout(
                scaledModifier.semantics(properties = semanticsBlock as SemanticsPropertyReceiver.() -> Unit),
                Z.q_2.c(
                    1131308473,
                    ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x6(
                        ids, screenWidth, userName, position
                    ),
                    composerImpl
                ),
                policy, composerImpl, 48, 0
            )
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            composerImpl.X(-1996827620)
            val measurerChanged = composerImpl.i(measurer)
            var semanticsBlock = composerImpl.M()
            if (measurerChanged || semanticsBlock === empty) {
                val designInfo: SemanticsPropertyReceiver.() -> Unit = { Y_2.a(this, measurer) }
                semanticsBlock = designInfo
                composerImpl.h0(semanticsBlock)
            }
            val content: (n_2, Int) -> Unit = { contentComposer, contentChanged ->
                if ((contentChanged and 3) == 2 && (contentComposer as R.r_2).D()) {
                    (contentComposer as R.r_2).R()
                } else {
                    contentTracker.value = Unit
                    val contentComposerImpl = contentComposer as R.r_2
                    contentComposerImpl.X(-1176016540)
                    ComposeAvatar(
                        Modifier.layoutId(ids[0]), 60, screenWidth,
                        "", null, `ComposeUerInfo$lambda$6`(userName), 0L, contentComposerImpl, 3120, 80
                    )
                    ComposeBaseText(
                        Modifier.layoutId(ids[1]),
                        `ComposeUerInfo$lambda$6`(userName), null, null, null, null, null,
                        null, null, null, false, false, 17, 0.0f, screenWidth, 0L, 0, 0, 0, false, false, false, null,
                        null, null, null, null, null, null, contentComposerImpl, 0, 384, 0, 536850428
                    )
                    ComposeBaseText(
                        Modifier.layoutId(ids[2]),
                        `ComposeUerInfo$lambda$11`(position), null, null, null, null,
                        null, null, null, null, false, false, 12, 0.0f, screenWidth, 0L, 0, 0, 0, false, false, false,
                        null, null, null, null, null, null, null, contentComposerImpl, 0, 384, 0, 536850428
                    )
                    contentComposerImpl.q(false)
                }
            }
            MultiMeasureLayout(
                clickableModifier.semantics(properties = semanticsBlock as SemanticsPropertyReceiver.() -> Unit),
                Z.q_2.c(-207512644, content, composerImpl),
                policy, composerImpl, 48, 0
            )
            composerImpl.q(false)
        }
        composerImpl.q(false)
    }
}
