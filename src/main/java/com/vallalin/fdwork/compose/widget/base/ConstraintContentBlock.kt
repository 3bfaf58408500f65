/*
 * Emits the same indicator, titled status area and redirect button as ComposeStepsFallbackContent,
 * but as a three-argument block that receives an S_2 scope and has no skip check on changed.
 * Before drawing, it writes Unit into contentTracker and moves compositionSource from b_2.Unknown
 * to b_2.Content, so both holders are set by the time the content is emitted. The enter offset,
 * the exit offset and the click action follow the same marker check against m_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import N.P2_2
import R.m_2
import R.n_2
import R.o0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.widget.base.text.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import g0.S_2
import g0.b_2

/**
 * Takes the same fields as ComposeStepsFallbackContent plus contentTracker, invalidationStrategy,
 * compositionSource and changed; ids again needs at least three entries.
 */
class ConstraintContentBlock(
    private val contentTracker: o0_2<Unit>,
    private val invalidationStrategy: g0.w_2,
    private val compositionSource: Ref<b_2>,
    private val changed: Int,
    private val ids: Array<String>,
    private val model: ModelFlex,
    private val spacing: Float,
    private val sauryKeyMap: HashMap<String, String>,
    private val status: o0_2<String>,
    private val redirect: () -> Unit
) : (S_2, n_2, Int) -> Unit {
    override fun invoke(
        scope: S_2,
        composer: n_2,
        changed: Int
    ) {
        // contentTracker is written on every call, before anything is drawn.
        contentTracker.value = Unit
        @Suppress("UNUSED_EXPRESSION")
        invalidationStrategy
        // Only Unknown is promoted to Content; any other value is left as it is, so a second call
        // finds Content and changes nothing.
        if (compositionSource.value == b_2.Unknown) {
            compositionSource.value = b_2.Content
        }
        val composerImpl = composer as R.r_2
        // Two keyed X calls open here, and the two q(false) calls at the very end match them; the
        // fallback block opens just one at this point.
        composerImpl.X(-2075780874)
        composerImpl.X(860085832)
        val companion = Modifier
        val indicatorModifier = androidx.compose.foundation.layout.d_2.v(
            companion.layoutId(ids[0]),
            resize(10, null, composerImpl, 6, 1),
        )
        // The fill comes from parseColor on model.color, which throws on a string it cannot parse.
        y.q_2.a(
            androidx.compose.foundation.a_2.c(
                Color(android.graphics.Color.parseColor(model.color)),
                indicatorModifier,
            ),
            composerImpl,
            0,
        )
        val titleModifier = companion.layoutId(ids[1])
        val measurePolicy = y.z_2.a(y.j_2.i(spacing), Alignment.Start, composerImpl, 0)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = composerImpl.materializeModifier(titleModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.Constructor
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        val setCompositeKeyHash = r.a_2.n(nodeCompanion, composerImpl, measurePolicy, composerImpl, localMap)
        // The hash is written again when O is true, or when M returns something other than the P
        // value captured just before the node setup.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            r.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        R.e_2.L(composerImpl, materializedModifier, nodeCompanion.SetModifier)
        val keyTitle = model.keyTitle
        // A blank but non-empty title such as " " (length 1) is still passed on; only null or ""
        // becomes null.
        val roundBracketTitle = model.roundBracketTitle
        ComposeTitleText(
            null,
            null,
            keyTitle,
            null,
            if (roundBracketTitle == null || roundBracketTitle.length <= 0) null else roundBracketTitle,
            null,
            sauryKeyMap,
            false,
            false,
            0,
            null,
            0L,
            0,
            false,
            null,
            null,
            null,
            null,
            null,
            composerImpl,
            0,
            0,
            524203,
        )
        val currentStatus = status.value
        // Cached slide offsets, created once and remembered by the composer
        composerImpl.X(2143826268)
        var enterOffset = composerImpl.M()
        val empty = m_2.a
        if (enterOffset === empty) {
            enterOffset = ComposeStepsEnterLambda
            composerImpl.h0(enterOffset)
        }
        composerImpl.q(false)
        // M's result is cast to (Int) -> Int before use; the exit offset and the button action are
        // cast in the same way.
        @Suppress("UNCHECKED_CAST")
        val enter = r.i0_2.k(enterOffset as (Int) -> Int).a(r.i0_2.d(null, 3))
        composerImpl.X(2143828349)
        var exitOffset = composerImpl.M()
        if (exitOffset === empty) {
            exitOffset = ComposeStepsExitLambda
            composerImpl.h0(exitOffset)
        }
        composerImpl.q(false)
        @Suppress("UNCHECKED_CAST")
        val exit = r.i0_2.l(exitOffset as (Int) -> Int).a(r.i0_2.e(null, 3))
        AnimationSlideContent(
            null,
            2000,
            0,
            false,
            false,
            enter,
            exit,
            currentStatus,
            Z.q_2.c(-354506486, ComposeStepsContentLambda(sauryKeyMap, status), composerImpl),
            composerImpl,
            102432816,
            29,
        )
        composerImpl.q(true)
        val buttonModifier = companion.layoutId(ids[2])
        composerImpl.X(-1219080919)
        var action = composerImpl.M()
        // Unlike the offsets, this slot stores a RedirectInvoker that wraps the redirect field
        // rather than the raw redirect function.
        if (action === empty) {
            action = RedirectInvoker(redirect)
            composerImpl.h0(action)
        }
        composerImpl.q(false)
        @Suppress("UNCHECKED_CAST")
        P2_2.a(
            action as () -> Unit,
            buttonModifier,
            false,
            null,
            null,
            `ComposableSingletons$ComposeStepsKt`.`lambda-1`,
            composerImpl,
            1572870,
            60,
        )
        // These two q(false) calls match X(-2075780874) and X(860085832) from the start of invoke.
        composerImpl.q(false)
        composerImpl.q(false)
    }
}
