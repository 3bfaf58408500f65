/*
 * Renders a date-range picker inside a Dialog: a full-size backdrop box, a card from
 * ComposeCommonCard_6RO_e6Q, and inside it a constraint layout with three references,
 * "iconAndTitle", "btnDismiss" and "btnSure". DateRangePickerDialogBody is itself composable
 * content of shape (Composer, Int) -> Unit. It holds the formatter, range, the three MutableState
 * holders, enabled, the callbacks and vmPicker, and hands them to constraintContent,
 * rangeTabContent, rangeDismissContent and rangeConfirmContent. Control runs from invoke through
 * Dialog, the backdrop box and the card to the constraint set, the measurer and the measure
 * policy, then into one of two MultiMeasureLayout branches chosen by measurer.h. Lambdas, states,
 * the policy and semantics are taken from M(). They are rebuilt and passed to h0 only when their
 * guard flags are true or M() returned ComposerEmpty.a.
 */
package com.vallalin.fdwork.compose.widget.base

import runtime.Composer
import runtime.ComposeUtils
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.EmptyMarker
import runtime.MutableLongState
import runtime.MutableState
import app.model.nav.ThemeProvider
import app.usecase.FlexDataSource
import theme.ColorToken
import helpers.CheckBoxDrawDimens
import composable.ComposableLambdaFactory
import updater.ErrorFormatter
import box.BoxMeasurePolicies
import constraint.AnchorLinker
import constraint.ComposeSnapshotKt
import constraint.ConstrainScope
import constraint.ConstraintMeasurer
import constraint.ConstraintReference
import constraint.ConstraintSetScope

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.widget.resize

import java.text.SimpleDateFormat

/**
 * Holds no state of its own beyond the constructor values. Each MutableState is passed by
 * reference to the nested builders, so the tab, dismiss and confirm content all work on the same
 * timeRangePickerState, dateRangePickerState and openState objects.
 */
private class DateRangePickerDialogBody(
    private val dismiss: () -> Unit,
    private val format: SimpleDateFormat,
    private val range: RequestDateRangeInput,
    private val timeRangePickerState: MutableState<Any?>,
    private val dateRangePickerState: MutableState<Any?>,
    private val openState: MutableState<Any?>,
    private val enabled: Boolean,
    private val onConfirm: (RequestDateRangeInput) -> Unit,
    private val vmPicker: FlexDataSource,
) : (Composer, Int) -> Unit
{
    override fun invoke(composer: Composer, changed: Int)
    {
        // When the low two bits of changed equal 2 and D() returns true, the body returns right
        // after R() and builds nothing. Every nested lambda below repeats this test on its own
        // flags.
        if (changed and 3 == 2) {
            val skipComposer = composer as ComposerImpl
            if (skipComposer.D()) {
                skipComposer.R()
                return
            }
        }
        val impl = composer as ComposerImpl
        impl.X(1575761938)

        val rememberedDismiss = impl.g(dismiss)
        var tmpCache = impl.M()
        // The dismiss wrapper is rebuilt only when g(dismiss) is true or the slot held
        // ComposerEmpty.a. Otherwise the lambda already in the slot is reused, so Dialog can get
        // the same instance across passes.
        if (rememberedDismiss || tmpCache == ComposerEmpty.a) { tmpCache = { dismiss() }.also { impl.h0(it) } }
        val localDismiss = tmpCache as () -> Unit
        impl.q(false)

        // DialogProperties gets false for all three flags. The backdrop box built below carries
        // backgroundDismiss in its modifier instead.
        Dialog(
            localDismiss,
            DialogProperties(false, false, false),
            ComposableLambdaFactory.c(943229011, dialogContent@{ dialogComposer: Composer, dialogChanged: Int ->
                if (dialogChanged and 3 == 2) {
                    val skipComposer = dialogComposer as ComposerImpl
                    if (skipComposer.D()) {
                        skipComposer.R()
                        return@dialogContent
                    }
                }
                // The backdrop's measure policy is built with Alignment.Center, and the card is
                // its only child.
                val center = Alignment.Center
                val companion = Modifier
                val fillMaxSizeModifier = d_2.d(companion, 1f)
                val dialogImpl = dialogComposer as ComposerImpl
                dialogImpl.X(934736129)

                // This second wrapper is cached through dialogComposer, the dialog content's own
                // composer, rather than reusing localDismiss from the outer one.
                val rememberedDialogDismiss = dialogImpl.g(dismiss)
                var dismissCache = dialogImpl.M()
                if (rememberedDialogDismiss || dismissCache == ComposerEmpty.a) { dismissCache = { dismiss() }.also { dialogImpl.h0(it) } }
                val backgroundDismiss = dismissCache as () -> Unit
                dialogImpl.q(false)

                // backgroundDismiss goes to c_2.c together with fillMaxSizeModifier. The resulting
                // modifier is the one materialized onto the backdrop node below.
                val backgroundClickModifier = c_2.c(fillMaxSizeModifier, false, null, backgroundDismiss, 7)
                val outsideContentMeasurePolicy = BoxMeasurePolicies.e(center, false)
                val localCompositeKeyHash = dialogImpl.P
                val localCompositionContext = dialogImpl.n()
                val thisElement = dialogImpl.materializeModifier(backgroundClickModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val onUpdate = nodeCompanion.Constructor
                dialogImpl.b0()
                // When O is set, the node is made through m(onUpdate) with ComposeUiNode's
                // Constructor; otherwise k0() is called. The inner box in the card repeats this
                // same b0, O, m, k0 sequence.
                if (dialogImpl.O) { dialogImpl.m(onUpdate) } else { dialogImpl.k0() }
                val setCompositeKeyHash = ErrorFormatter.m(nodeCompanion, dialogImpl, outsideContentMeasurePolicy, dialogImpl, localCompositionContext)
                // ErrorFormatter.q runs when O is set or when M() differs from
                // localCompositeKeyHash.
                if (dialogImpl.O || dialogImpl.M() != localCompositeKeyHash) { ErrorFormatter.q(localCompositeKeyHash, dialogImpl, localCompositeKeyHash, setCompositeKeyHash) }
                ComposeUtils.L(dialogImpl, thisElement, nodeCompanion.SetModifier)
                // The card's modifier comes from d_2.q with resize(500) and resize(700), both
                // resolved in dialogImpl with the same trailing arguments.
                ComposeCommonCard_6RO_e6Q(
                    d_2.q(companion, resize(500, null, dialogImpl, 6, 1), resize(700, null, dialogImpl, 6, 1)),
                    0f,
                    false,
                    false,
                    false,
                    false,
                    0L,
                    null,
                    null,
                    ComposableLambdaFactory.c(-568715438, cardContent@{ cardComposer: Composer, cardChanged: Int ->
                        if (cardChanged and 3 == 2) {
                            val skipComposer = cardComposer as ComposerImpl
                            if (skipComposer.D()) {
                                skipComposer.R()
                                return@cardContent
                            }
                        }

                        // Both lengths are recomputed on each pass of the card. Both also appear
                        // in the guard on the cached set function, next to constraintsSet.
                        val rowDismissSureHeight = resize(50, null, cardComposer, 6, 1)
                        val paddingHorizontal = resize(30, null, cardComposer, 6, 1)
                        // The order of these ids fixes the indices used below: refs[0] is
                        // "iconAndTitle", refs[1] is "btnDismiss" and refs[2] is "btnSure".
                        // Reordering the array without changing those indices attaches constraints
                        // to the wrong reference. The same array is passed to every content
                        // builder.
                        val constraintsSet = arrayOf("iconAndTitle", "btnDismiss", "btnSure")
                        val cardImpl = cardComposer as ComposerImpl

                        cardImpl.X(1998100726)

                        // Kotlin's infix or on Boolean does not short-circuit, so all three checks
                        // run on every pass even when an earlier one is already true.
                        val rememberedConstraintsSet = cardImpl.i(constraintsSet).or(cardImpl.d(paddingHorizontal)).or(cardImpl.d(rowDismissSureHeight))
                        var setCache = cardImpl.M()
                        val empty = ComposerEmpty.a
                        if (rememberedConstraintsSet || setCache == empty) {
                            setCache = fun(scope: ConstraintSetScope) {
                                val refs = ArrayList<ConstraintReference>(constraintsSet.size)
                                val count = constraintsSet.size
                                var index = 0
                                // one reference per id; the helper returns the next index
                                while (index < count) {
                                    // refs must end up with one entry per id, in array order, for
                                    // refs[0], refs[1] and refs[2] to exist. The loop stops only
                                    // once the returned index reaches count.
                                    index = CheckBoxDrawDimens.d(scope, constraintsSet[index], refs, index, 1)
                                }
                                // The values from scope.d(0f) and scope.d(1f) serve as the d and f
                                // anchors for iconAndTitle and the f anchor for btnSure, in place
                                // of c's own anchors.
                                val guideStart = scope.d(0f)
                                val guideEnd = scope.d(1f)

                                // c(0f) is applied, d and f are linked to the two guide values,
                                // and e is linked to c.e, all with zero margin. btnSure below is
                                // linked to this reference's g anchor.
                                val iconAndTitle = refs[0]
                                ConstrainScope(iconAndTitle.c, scope.a(iconAndTitle)).apply {
                                    c(0f)
                                    AnchorLinker.b(d, guideStart, 0f, 6)
                                    val parentTop = c.e
                                    AnchorLinker.a(e, parentTop, 0f, 6)
                                    AnchorLinker.b(f, guideEnd, 0f, 6)
                                }

                                // btnDismiss below reads refs[2]'s e, g and d anchors, so changing
                                // btnSure's constraints moves both buttons. Its e anchor is linked
                                // to refs[0].g with a margin of paddingHorizontal.
                                val btnSure = refs[2]
                                ConstrainScope(btnSure.c, scope.a(btnSure)).apply {
                                    AnchorLinker.a(e, refs[0].g, paddingHorizontal, 4)
                                    // halfHeight is the margin both on f against guideEnd and on g
                                    // against c.g. With rowDismissSureHeight at 50f it is 25f.
                                    val halfHeight = rowDismissSureHeight / 2
                                    AnchorLinker.b(f, guideEnd, halfHeight, 4)
                                    val parentBottom = c.g
                                    AnchorLinker.a(g, parentBottom, halfHeight, 4)
                                }

                                val btnDismiss = refs[1]
                                ConstrainScope(btnDismiss.c, scope.a(btnDismiss)).apply {
                                    val sure = refs[2]
                                    AnchorLinker.a(e, sure.e, 0f, 6)
                                    AnchorLinker.a(g, sure.g, 0f, 6)
                                    val quarterHeight = rowDismissSureHeight / 4
                                    // For a rowDismissSureHeight of 50f, quarterHeight is 12.5f,
                                    // the margin between btnDismiss's f and btnSure's d. Its e and
                                    // g are linked to btnSure's e and g with zero margin, so the
                                    // two buttons share those lines.
                                    AnchorLinker.b(f, sure.d, quarterHeight, 4)
                                }
                            }
                            cardImpl.h0(setCache)
                        }
                        val set = setCache as (ConstraintSetScope) -> Unit
                        cardImpl.q(false)

                        // ComposeSnapshotKt.a turns the cached set function into constraintSet,
                        // which is one of the guards on the measure policy cache below.
                        val constraintSet = ComposeSnapshotKt.a(set)
                        val companion = Modifier

                        cardImpl.X(-1998673515)

                        // mutableTime starts at 0L and is created only when its slot is empty. The
                        // MutableState<Unit> below is likewise created only then, with
                        // EmptyMarker.b.
                        var timeCache = cardImpl.M()
                        if (timeCache == empty) { timeCache = ComposeUtils.A(0L).also { cardImpl.h0(it) } }
                        val mutableTime = timeCache as MutableLongState
                        var stateCache = cardImpl.M()
                        if (stateCache == empty) {
                            ComposeUtils.F()
                            stateCache = ComposeUtils.D(Unit, EmptyMarker.b).also { cardImpl.h0(it) }
                        }
                        val mutableState = stateCache as MutableState<Unit>
                        val density = cardImpl.l(LocalDensity) as Density
                        val measurerCache = cardImpl.M()
                        // measurer comes from the slot when one is there; otherwise
                        // CheckBoxDrawDimens.h builds it from the LocalDensity value read just
                        // above.
                        val measurer = (if (measurerCache == empty) CheckBoxDrawDimens.h(density, cardImpl) else measurerCache) as ConstraintMeasurer
                        // The policy is rebuilt when the checks on measurer, constraintSet or the
                        // constant 257 are true, or when the slot is empty. mutableState also goes
                        // to constraintMeasurePolicy, so the policy and the NaN-branch content
                        // share that state object.
                        val rememberedConstraintSet = cardImpl.i(measurer).or(cardImpl.g(constraintSet)).or(cardImpl.e(257))
                        var policyCache = cardImpl.M()
                        if (rememberedConstraintSet || policyCache == empty) { policyCache = constraintMeasurePolicy(mutableState, measurer, constraintSet, 257).also { cardImpl.h0(it) } }
                        val policy = policyCache as MeasurePolicy
                        // measurer.h selects the branch. A non-NaN value scales the layout and
                        // wraps it in an extra TopStart box node, with constraintContent supplying
                        // the children. NaN uses the layout directly and emits the tab, dismiss
                        // and confirm content in place.
                        if (!measurer.h.isNaN()) {
                            cardImpl.X(-1997256040)

                            // For example, a measurer.h of 0.5f draws the layout at half size
                            // through Modifier.scale. That modifier changes drawing only, not the
                            // measured size.
                            val scaledModifier = companion.scale(measurer.h)
                            val contentMeasurePolicy = BoxMeasurePolicies.e(Alignment.TopStart, false)
                            val localCompositeKeyHash = cardImpl.P
                            val localCompositionContext = cardImpl.n()
                            val thisElement = cardImpl.materializeModifier(companion)
                            val nodeCompanion = ComposeUiNode.Companion
                            val onUpdate = nodeCompanion.Constructor
                            cardImpl.b0()
                            if (cardImpl.O) { cardImpl.m(onUpdate) } else { cardImpl.k0() }
                            val setCompositeKeyHash = ErrorFormatter.m(nodeCompanion, cardImpl, contentMeasurePolicy, cardImpl, localCompositionContext)
                            if (cardImpl.O || cardImpl.M() != localCompositeKeyHash) { ErrorFormatter.q(localCompositeKeyHash, cardImpl, localCompositeKeyHash, setCompositeKeyHash) }
                            // The result of CheckBoxDrawDimens.A gates the semantics cache:
                            // constraintSemantics(measurer) is rebuilt when it is true or the slot
                            // is empty.
                            val rememberedMeasurer = CheckBoxDrawDimens.A(nodeCompanion, cardImpl, thisElement, measurer)
                            var semanticsCache = cardImpl.M()
                            if (rememberedMeasurer || semanticsCache == empty) { semanticsCache = constraintSemantics(measurer).also { cardImpl.h0(it) } }
                            // The cached semantics block is attached on top of scaledModifier, and
                            // policy measures the children that constraintContent builds from
                            // every picker value.
                            MultiMeasureLayout(
                                scaledModifier.semantics(properties = semanticsCache as SemanticsPropertyReceiver.() -> Unit),
                                ComposableLambdaFactory.c(1131308473, com.vallalin.fdwork.compose.widget.base.constraintContent(format, constraintsSet, range, timeRangePickerState, dateRangePickerState, openState, dismiss, enabled, onConfirm, vmPicker), cardImpl),
                                policy,
                                cardImpl,
                                48,
                                0,
                            )
                            // This branch ends with two q calls against one in the NaN branch. The
                            // extra q(true) corresponds to the box node built from b0() onward,
                            // which the NaN branch does not create.
                            cardImpl.q(true)
                            cardImpl.q(false)
                        } else {
                            cardImpl.X(-1996827620)

                            val rememberedMeasurer = cardImpl.i(measurer)
                            var semanticsCache = cardImpl.M()
                            // Here the semantics come from constraintEmptySemantics and are
                            // guarded only by the check on measurer.
                            if (rememberedMeasurer || semanticsCache == empty) { semanticsCache = constraintEmptySemantics(measurer).also { cardImpl.h0(it) } }

                            MultiMeasureLayout(
                                companion.semantics(properties = semanticsCache as SemanticsPropertyReceiver.() -> Unit),
                                ComposableLambdaFactory.c(-207512644, layoutContent@{ layoutComposer: Composer, layoutChanged: Int ->
                                    if (layoutChanged and 3 == 2) {
                                        val skipComposer = layoutComposer as ComposerImpl
                                        if (skipComposer.D()) {
                                            skipComposer.R()
                                            return@layoutContent
                                        }
                                    }
                                    // Each pass of this content writes Unit into mutableState, the
                                    // same object handed to constraintMeasurePolicy above.
                                    mutableState.value = Unit

                                    val layoutImpl = layoutComposer as ComposerImpl
                                    layoutImpl.X(2139011258)

                                    // rangeTabContent gets the formatter, the ids, range and all
                                    // three states, but neither callback nor vmPicker.
                                    ColorToken.a(
                                        false,
                                        ComposableLambdaFactory.c(2013497766, com.vallalin.fdwork.compose.widget.base.rangeTabContent(format, constraintsSet, range, timeRangePickerState, dateRangePickerState, openState), layoutImpl),
                                        layoutImpl,
                                        48,
                                    )

                                    val themeLocal = ThemeProvider.a

                                    // The dismiss content runs under themeLocal.b(ColorToken.d)
                                    // and receives dismiss and openState. The confirm content
                                    // below uses ColorToken.c and also gets enabled, onConfirm,
                                    // vmPicker and both picker states.
                                    ComposeUtils.a(
                                        themeLocal.b(ColorToken.d),
                                        ComposableLambdaFactory.c(1875019833, com.vallalin.fdwork.compose.widget.base.rangeDismissContent(constraintsSet, dismiss, openState), layoutImpl),
                                        layoutImpl,
                                        56,
                                    )

                                    ComposeUtils.a(
                                        themeLocal.b(ColorToken.c),
                                        ComposableLambdaFactory.c(-1518032990, com.vallalin.fdwork.compose.widget.base.rangeConfirmContent(constraintsSet, enabled, format, onConfirm, openState, vmPicker, timeRangePickerState, dateRangePickerState), layoutImpl),
                                        layoutImpl,
                                        56,
                                    )
                                    layoutImpl.q(false)
                                }, cardImpl),
                                policy,
                                cardImpl,
                                48,
                                0,
                            )
                            cardImpl.q(false)
                        }
                        // This q(false) pairs with X(-1998673515), which was called before the
                        // state caches, and it runs after whichever branch ran.
                        cardImpl.q(false)
                    }, dialogImpl),
                    dialogImpl,
                    805306368,
                    510,
                )
                // q(true) here follows the backdrop box node begun at b0() in the dialog content,
                // after the card has been emitted as its child.
                dialogImpl.q(true)
            }, impl),
            impl,
            432,
            0,
        )
    }
}
