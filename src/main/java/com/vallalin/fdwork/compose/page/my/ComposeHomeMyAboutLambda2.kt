/*
 * Builds a page of three children keyed "logo", "version" and "list" and places them with a
 * constraint set whose margins come from resize. Before layout it reads the Context, obtains
 * contentState and hands S_2.d an effect built from that state. Several objects live in composer
 * slots: each is read with M() and rebuilt only when the read returns the m_2.a marker or a change
 * check on its inputs is true, with most new values then passed to h0. The measurer's h value
 * chooses between two MultiMeasureLayout calls, and each X call is matched by a later q call in
 * the order shown.
 */
package com.vallalin.fdwork.compose.page.my

import R.Composer
import R.ComposerImpl
import R.S_2
import R.m_2
import R.o0_2
import R.p0_2
import R.v0_2
import c0.t_2
import g0.B_2
import g0.ConstrainScope
import g0.ConstrainedLayoutReference
import g0.ConstraintSetScope
import g0.g_2
import r.a_2
import y.q_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import com.vallalin.fdwork.template.widget.resize
import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal object ComposeHomeMyAboutLambda2 : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // With changed equal to 2 in its low two bits and the composer skipping, the whole body is
        // skipped; any other combination composes everything below.
        if ((changed and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The order matters: constraintSet reads refs by position, so index 0 is logo, 1 is
        // version and 2 is list.
        val ids = arrayOf("logo", "version", "list")
        // Both margins come from resize with 10 and 30 against 375; they feed the builder's change
        // check, so a new margin yields a new constraint lambda.
        val versionMargin = resize(10, 375, composer, 54, 0)
        val listMargin = resize(30, 375, composer, 54, 0)
        val localContext = LocalContext
        val composerImpl = composer as ComposerImpl
        val context = composerImpl.l(localContext) as Context
        composerImpl.X(-1780057167)
        val cachedContentState = composerImpl.M()
        val empty = m_2.a
        // contentState comes from A.b_2.d only when the slot read returns the marker; otherwise
        // the slot's object is reused.
        val contentState = (if (cachedContentState === empty) A.b_2.d(composerImpl) else cachedContentState) as t_2
        composerImpl.q(false)
        val unit = Unit
        composerImpl.X(-1780054402)
        var cachedEffect = composerImpl.M()
        if (cachedEffect === empty) {
            // The effect is created once, capturing contentState, and later compositions reuse the
            // object read from the slot.
            cachedEffect = `ComposableSingletons$ComposeHomeMyAboutKt$2$1$1`(contentState, null)
            composerImpl.h0(cachedEffect)
        }
        val effect = cachedEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>
        composerImpl.q(false)
        // Unit stays constant across compositions, so this call gets the same first argument every
        // time.
        S_2.d(composerImpl, unit, effect)
        composerImpl.X(-1780039808)
        // The three checks are combined with a non-short-circuit or, so all of them run even when
        // the first is already true.
        val builderChanged = composerImpl.i(ids) or composerImpl.d(versionMargin) or composerImpl.d(listMargin)
        var cachedBuilder = composerImpl.M()
        if (builderChanged || cachedBuilder === empty) {
            cachedBuilder = { scope: ConstraintSetScope -> constraintSet(ids, versionMargin, listMargin, scope) }
            composerImpl.h0(cachedBuilder)
        }
        val builder = cachedBuilder as (ConstraintSetScope) -> Unit
        composerImpl.q(false)
        val constraints = g0.m_2.a(builder)
        val companion = Modifier.Companion
        val modifier = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
        composerImpl.X(-1998673515)
        var cachedUpdateCounter = composerImpl.M()
        if (cachedUpdateCounter === empty) {
            cachedUpdateCounter = R.e_2.A(0L)
            composerImpl.h0(cachedUpdateCounter)
        }
        val updateCounter = cachedUpdateCounter as v0_2
        var cachedContentTracker = composerImpl.M()
        if (cachedContentTracker === empty) {
            R.e_2.F()
            cachedContentTracker = R.e_2.D(unit, p0_2.b)
            composerImpl.h0(cachedContentTracker)
        }
        val contentTracker = cachedContentTracker as o0_2
        val density = composerImpl.l(LocalDensity) as Density
        val cachedMeasurer = composerImpl.M()
        // The measurer depends on the current Density, and it is an input to the policy's change
        // check just below.
        val measurer = (if (cachedMeasurer === empty) Y2.c_2.h(density, composerImpl) else cachedMeasurer) as B_2
        // The literal 257 appears both here and as the policy's fourth argument, so both uses stay
        // in step.
        val policyChanged = composerImpl.i(measurer) or composerImpl.g(constraints) or composerImpl.e(257)
        var cachedPolicy = composerImpl.M()
        if (policyChanged || cachedPolicy === empty) {
            cachedPolicy = `ComposableSingletons$ComposeHomeMyAboutKt$2$invoke$$inlined$ConstraintLayout$4`(
                contentTracker,
                measurer,
                constraints,
                257,
            )
            composerImpl.h0(cachedPolicy)
        }
        val policy = cachedPolicy as MeasurePolicy
        // a forced scale factor wraps the layout in a scaled box
        if (!measurer.h.isNaN()) {
            // Here the content lambda receives ids, context and contentState but not
            // contentTracker, unlike the other branch.
            composerImpl.X(-1997256040)
            val scaledModifier = modifier.scale(measurer.h)
            val boxPolicy = q_2.e(Alignment.TopStart, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = composerImpl.materializeModifier(companion)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            val setCompositeKeyHash = a_2.m(nodeCompanion, composerImpl, boxPolicy, composerImpl, localMap)
            // a_2.q runs when O is true or the slot value differs from the current
            // compositeKeyHash.
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            val semanticsChanged = Y2.c_2.A(nodeCompanion, composerImpl, materializedModifier, measurer)
            var cachedSemantics = composerImpl.M()
            if (semanticsChanged || cachedSemantics === empty) {
                cachedSemantics = `ComposableSingletons$ComposeHomeMyAboutKt$2$invoke$$inlined$ConstraintLayout$5`(measurer)
                composerImpl.h0(cachedSemantics)
            }
            MultiMeasureLayout(
                scaledModifier.semantics(properties = cachedSemantics as (SemanticsPropertyReceiver) -> Unit),
                Z.q_2.c(
                    1131308473,
                    `ComposableSingletons$ComposeHomeMyAboutKt$2$invoke$$inlined$ConstraintLayout$6`(ids, context, contentState),
                    composerImpl,
                ),
                policy,
                composerImpl,
                48,
                0,
            )
            // q(true) follows the b0 call above and q(false) closes X(-1997256040); the other
            // branch has no b0, so it makes only the second call.
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            // This branch keeps the unscaled modifier and adds no box node, and its semantics
            // lambda is rebuilt only when the measurer check is true.
            composerImpl.X(-1996827620)
            val measurerChanged = composerImpl.i(measurer)
            var cachedSemantics = composerImpl.M()
            if (measurerChanged || cachedSemantics === empty) {
                cachedSemantics = `ComposableSingletons$ComposeHomeMyAboutKt$2$invoke$$inlined$ConstraintLayout$7`(measurer)
                composerImpl.h0(cachedSemantics)
            }
            MultiMeasureLayout(
                modifier.semantics(properties = cachedSemantics as (SemanticsPropertyReceiver) -> Unit),
                Z.q_2.c(
                    -207512644,
                    `ComposableSingletons$ComposeHomeMyAboutKt$2$invoke$$inlined$ConstraintLayout$8`(
                        contentTracker,
                        ids,
                        context,
                        contentState,
                    ),
                    composerImpl,
                ),
                policy,
                composerImpl,
                48,
                0,
            )
            composerImpl.q(false)
        }
        // Matches X(-1998673515), opened before the update counter slot.
        composerImpl.q(false)
    }

    /**
     * Receives ids and both margins as parameters, so it reads no state captured from the
     * composable scope.
     */
    private fun constraintSet(ids: Array<String>, versionMargin: Float, listMargin: Float, scope: ConstraintSetScope) {
        val refs = ArrayList<ConstrainedLayoutReference>(ids.size)
        val length = ids.size
        var index = 0
        // fills refs with one reference per id
        while (index < length) {
            // Y2.c_2.d returns the next index; with three ids the loop runs until it returns 3,
            // leaving refs with three entries.
            index = Y2.c_2.d(scope, ids[index], refs, index, 1)
        }
        // refs indexes follow the ids order, so reordering ids would apply the logo rules to a
        // different child.
        val logo = refs[0]
        logoConstrain(ConstrainScope(logo.c, scope.a(logo)))
        val version = refs[1]
        versionConstrain(refs, versionMargin, ConstrainScope(version.c, scope.a(version)))
        val list = refs[2]
        listConstrain(refs, listMargin, ConstrainScope(list.c, scope.a(list)))
    }

    /**
     * Links each of the anchors d, e, f and g to the parent's same-named anchor with zero margin
     * and 6 as the last argument.
     */
    private fun logoConstrain(constrain: ConstrainScope) {
        constrain.d(0.08863f)
        val parent = constrain.c
        val parentStart = parent.d
        g_2.b(constrain.d, parentStart, 0.0f, 6)
        g_2.a(constrain.e, parent.e, 0.0f, 6)
        g_2.b(constrain.f, parent.f, 0.0f, 6)
        g_2.a(constrain.g, parent.g, 0.0f, 6)
    }

    /**
     * The width parameter is used as a margin: e is tied to the logo's g anchor, offset by the
     * value from resize(10, 375, ...).
     */
    private fun versionConstrain(widgetList: List<ConstrainedLayoutReference>, width: Float, constrain: ConstrainScope) {
        val start = constrain.d
        val parent = constrain.c
        g_2.b(start, parent.d, 0.0f, 6)
        val logoBottom = widgetList[0].g
        // This call passes 4 as the last argument while the parent links use 6.
        g_2.a(constrain.e, logoBottom, width, 4)
        g_2.b(constrain.f, parent.f, 0.0f, 6)
    }

    /**
     * Same shape as versionConstrain, but e follows the version's g anchor with the margin from
     * resize(30, 375, ...).
     */
    private fun listConstrain(widgetList: List<ConstrainedLayoutReference>, width: Float, constrain: ConstrainScope) {
        val start = constrain.d
        val parent = constrain.c
        g_2.b(start, parent.d, 0.0f, 6)
        val versionBottom = widgetList[1].g
        g_2.a(constrain.e, versionBottom, width, 4)
        g_2.b(constrain.f, parent.f, 0.0f, 6)
    }
}
