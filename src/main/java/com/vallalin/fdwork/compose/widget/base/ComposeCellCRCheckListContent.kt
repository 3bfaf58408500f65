/*
 * Renders one check-list cell as a clickable layout whose two children use the ids "checkBox" and
 * "content". invoke first works out the start and horizontal margins. It then builds or reuses, in
 * this order, a constraint lambda, a click handler, a long state, a Unit state, a measurer and a
 * CheckBoxMeasurePolicy. Each of these is rebuilt only when its tracked inputs register a change
 * or its slot yields EmptyMarker.a. checkStatusState and containsTextState are shared by the click
 * logic, the constraints and the content lambdas, and the last step emits a MultiMeasureLayout
 * through one of two paths chosen by measurer.h.
 */
package com.vallalin.fdwork.compose.widget.base

import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.ComposeUtils
import runtime.EmptyMarker
import runtime.MutableLongState
import runtime.MutableState
import runtime.State
import app.usecase.FormViewModel
import util.CheckBoxDrawDimens
import lambda.ComposableLambdaFactory
import constraint.ComposeSnapshotKt
import constraint.ConstraintMeasurer
import constraint.Dimension
import node.ErrorFormatter
import box.BoxMeasurePolicies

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

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

/**
 * Holds every input of the cell so that invoke can run wherever a function taking a Composer and
 * an Int change mask is expected; the two MutableState fields are handed on to the lambdas built
 * in invoke.
 */
internal class ComposeCellCRCheckListContent(
    private val marginTextStart: Int,
    private val dimenTextWidth: Dimension,
    private val hasMarginEnd: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val containsTextState: MutableState<Boolean>,
    private val checkStatusState: MutableState<Boolean>,
    private val circleCheckBox: Boolean,
    private val uncheckedColor: Long,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val selectDataSet: State<*>?,
    private val selectIdSet: State<*>?,
    private val item: Any?
) : Function2<Composer?, Int, Unit> {
    /**
     * Only the low two bits of changed are tested: changed = 2 gives 2 and may skip when D() also
     * holds, while changed = 0 or 3 gives 0 or 3 and always runs the full body.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Skips recomposition when no input changed
        if ((changed and 3) == 2 && (composer as ComposerImpl).D()) {
            composer.R()
            return
        }
        val horizontalMargin = hMargin(composer, 0)
        val marginStart = resize(marginTextStart, 375, composer, 48, 0)
        // The same array serves as a change key for the constraints and is passed to the
        // constraint lambda and to both content lambdas, so the ids come from a single place.
        val layoutIds = arrayOf("checkBox", "content")
        composer as ComposerImpl
        composer.X(-1187112623)
        // Kotlin's or does not short-circuit, so all five inputs are checked on every pass, and a
        // change in any of them rebuilds the constraint lambda.
        val constraintsChanged = composer.i(layoutIds) or
                composer.i(dimenTextWidth) or
                composer.d(marginStart) or
                composer.d(horizontalMargin) or
                composer.h(hasMarginEnd)

        val cachedConstraints = composer.M()
        val empty = EmptyMarker.a
        val constraints: Function1<*, *>
        // The EmptyMarker.a comparison forces the lambda to be built and handed to h0 whenever the
        // slot holds that marker, whatever the change flags say; otherwise the stored lambda is
        // cast back and reused.
        if (constraintsChanged || cachedConstraints == empty) {
            constraints = ContainsTextStateLambda(
                layoutIds,
                containsTextState,
                dimenTextWidth,
                marginStart,
                horizontalMargin,
                hasMarginEnd
            )
            composer.h0(constraints)
        } else {
            constraints = cachedConstraints as Function1<*, *>
        }
        composer.q(false)
        // Only the lambda is cached, so the constraint set is recomputed from it on every pass and
        // then feeds the change test for the measure policy.
        val constraintSet = ComposeSnapshotKt.a(constraints)
        // Built fresh on every pass and never cached; this instance goes into the change test for
        // CheckClickHandler and is also given to both content lambdas.
        val checkClick = CheckClickLambda(
            enabled,
            checkStatusState,
            vmSelector,
            model,
            selectDataSet,
            selectIdSet, item
        )
        val combinedModifier = Modifier.then(modifier)
        composer.X(-1187063770)
        val clickChanged = composer.h(enabled) or composer.g(checkClick)
        val cachedClick = composer.M()
        val onClick = if (clickChanged || cachedClick == empty) {
            CheckClickHandler(enabled, checkClick, checkStatusState).also {
                composer.h0(it)
            }
        } else {
            cachedClick as Function0<Unit>
        }
        composer.q(false)
        val clickableModifier = androidx.compose.foundation.c_2.c(
            combinedModifier,
            false,
            null,
            onClick,
            7
        )

        // This group wraps the state slots, the measurer, the policy and both layout branches, and
        // the final q(false) of invoke matches it.
        composer.X(-1998673515)
        var checkViewSize = composer.M()
        if (checkViewSize == empty) {
            checkViewSize = ComposeUtils.A(0L)
            composer.h0(checkViewSize)
        }
        val mutableLongState = checkViewSize as MutableLongState
        // The Unit-typed state is created only when its slot holds EmptyMarker.a, and the same
        // instance then goes to CheckBoxMeasurePolicy and to ContentLambda2.
        var remeasureSlot = composer.M()
        if (remeasureSlot == empty) {
            val unit = Unit
            ComposeUtils.F()
            remeasureSlot = ComposeUtils.D(unit, ComposerEmpty.b)
            composer.h0(remeasureSlot)
        }
        val remeasureTrigger = remeasureSlot as MutableState<Unit>
        val density = composer.l(LocalDensity) as Density
        val cachedMeasurer = composer.M()
        // The measurer is created from the current density only when its slot holds EmptyMarker.a;
        // otherwise the slot value is cast and used unchanged.
        val measurer = (if (cachedMeasurer == empty) {
            CheckBoxDrawDimens.h(density, composer)
        } else {
            cachedMeasurer
        }) as ConstraintMeasurer
        // The policy is rebuilt when the measurer, the constraint set or the constant 257
        // registers as changed; 257 is also the value passed to the policy itself.
        val policyChanged = composer.i(measurer) or composer.g(constraintSet) or composer.e(257)
        val cachedPolicy = composer.M()
        val checkListMeasurePolicy = if (policyChanged || cachedPolicy == empty) {
            CheckBoxMeasurePolicy(remeasureTrigger, measurer, constraintSet, 257).also {
                composer.h0(it)
            }
        } else {
            cachedPolicy as MeasurePolicy
        }

        // When measurer.h is a number, the clickable modifier is scaled by it and the layout sits
        // inside an explicitly emitted box node; when it is NaN, the unscaled modifier is used and
        // ContentLambda2 also receives the Unit state.
        if (!measurer.h.isNaN()) {
            composer.X(-1997256040)
            val scaledModifier = clickableModifier.scale(measurer.h)
            val boxMeasurePolicy = BoxMeasurePolicies.e(Alignment.TopStart, false)
            val compositeKeyHash = composer.P
            val currentCompositionLocalMap = composer.n()
            val materializedModifier = composer.materializeModifier(Modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            composer.b0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.k0()
            }
            val setCompositeKeyHash = ErrorFormatter.m(
                nodeCompanion,
                composer,
                boxMeasurePolicy,
                composer,
                currentCompositionLocalMap
            )
            // The hash read before emission is compared with the slot value, so the hash update
            // runs either on the O path or when the two differ.
            if (composer.O || composer.M() != compositeKeyHash) {
                ErrorFormatter.q(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            // In this branch the semantics lambda is rebuilt when CheckBoxDrawDimens.A returns
            // true or the slot holds EmptyMarker.a, whereas the other branch tests only the
            // measurer.
            val nodeChanged = CheckBoxDrawDimens.A(nodeCompanion, composer, materializedModifier, measurer)
            var semanticsSlot = composer.M()
            if (nodeChanged || semanticsSlot == empty) {
                semanticsSlot = SemanticsLambda(measurer)
                composer.h0(semanticsSlot)
            }
            // Both branches give the layout the same cached measure policy, along with content
            // lambdas carrying the same ids, colors, text and shared states.
            MultiMeasureLayout(
                scaledModifier.semantics(
                    false,
                    semanticsSlot as Function1<SemanticsPropertyReceiver, Unit>
                ),
                ComposableLambdaFactory.c(
                    1131308473,
                    ContentLambda(
                        circleCheckBox,
                        layoutIds,
                        enabled,
                        uncheckedColor,
                        checkClick,
                        checked,
                        fontColor,
                        text,
                        textKey,
                        fontSize,
                        screenWidth,
                        checkStatusState,
                        containsTextState
                    ),
                    composer
                ),
                checkListMeasurePolicy,
                composer,
                48,
                0
            )
            // q(true) follows the b0 node emission, and q(false) matches the X group opened at the
            // start of this branch.
            composer.q(true)
            composer.q(false)
        } else {
            composer.X(-1996827620)
            val measurerChanged = composer.i(measurer)
            var semanticsSlot = composer.M()
            if (measurerChanged || semanticsSlot == empty) {
                semanticsSlot = SemanticsLambda2(measurer)
                composer.h0(semanticsSlot)
            }
            // This is the same layout call as the scaled branch but without the outer box node, so
            // the single q(false) below closes this branch's group.
            MultiMeasureLayout(
                clickableModifier.semantics(
                    false,
                    semanticsSlot as Function1<SemanticsPropertyReceiver, Unit>
                ),
                ComposableLambdaFactory.c(
                    -207512644,
                    ContentLambda2(
                        remeasureTrigger,
                        circleCheckBox,
                        layoutIds,
                        enabled,
                        uncheckedColor,
                        checkClick,
                        checked,
                        fontColor,
                        text,
                        textKey,
                        fontSize,
                        screenWidth,
                        checkStatusState,
                        containsTextState
                    ),
                    composer
                ),
                checkListMeasurePolicy,
                composer,
                48,
                0
            )
            composer.q(false)
        }
        // Runs after either branch and closes the group opened before the state slots.
        composer.q(false)
    }
}
