/*
 * Builds one row of a check box group: a check box and, when `containsText` is true, a text label,
 * arranged with the Compose `MultiMeasureLayout` under a measure policy made from `constraintSet`.
 * The outer `invoke` first builds the constraint block, the click handler and the measure policy.
 * It stores each one in the composer and rebuilds it only when one of its inputs reports a change.
 * It then lays the row out either inside a scaled box node (when `measurer.h` is a number) or
 * directly. The inner lambda draws either a square check box or a circle check box, followed by
 * the optional text. Both levels share the `checkStatus` and `containsText` state and the same
 * `ids` array, so each child's layout id matches a name used by the constraint block.
 */
package com.vallalin.fdwork.compose.widget.base.check

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import N.z_2

import R.B0_2
import R.e_2
import R.m_2
import R.n_2
import R.o0_2
import R.o1_2
import R.p0_2
import R.r_2
import R.v0_2

import X1.j_2

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ScaleKt
import androidx.compose.ui.layout.LayoutIdKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.widget.View_templateKt

import g0.B_2
import g0.t_2
import g0.v_2

import java.util.HashMap

import kotlin.jvm.internal.Lambda

import org.koin.core.qualifier.QualifierKt
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

import y.q_2

/**
 * Content lambda for the unscaled branch of the outer row. Each field is captured by the outer
 * `invoke`, and `updateCheck` receives that lambda's `clickAction`, so the box's own change
 * handler and the row click both go through the same selection logic.
 */
class `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$8`(
    private val contentTracker: o0_2<Unit>,
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Long,
    private val updateCheck: Function1<*, *>,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String?,
    private val textKey: String?,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: o0_2<Boolean>,
    private val containsText: o0_2<Boolean>
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {

    /**
     * Returns early without drawing anything when the low two bits of `changed` equal 2 and
     * `composerImpl.D()` is true. For example, `changed = 6` gives `6 and 3 = 2`, so that check
     * runs; `changed = 5` gives 1, so the content is always drawn.
     */
    override fun invoke(composer: n_2, changed: Int) {
        if (changed and 3 == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        // The same `contentTracker` object is handed to the measure policy in the outer lambda, so
        // every run of this content writes to state that the policy also holds.
        contentTracker.setValue(Unit)
        val composerImpl = composer as r_2
        composerImpl.X(1938415316)
        // Each value cached below is rebuilt when the value read back from the composer equals
        // `empty`, or when a tracked input has changed.
        val empty: p0_2 = m_2.a
        // A false `circleCheckBox` draws a square box scaled by 0.8. A true one draws
        // `ComposeCircleCheckBox` with no size block or scaling.
        if (!circleCheckBox) {
            composerImpl.X(1938411967)
            // The box has a nominal size of 20 dp. After the 0.8 scale below, it is drawn at 0.8 ×
            // 20 = 16 dp.
            val checkBoxSize = Dp.constructor_impl(20f)
            // Tags the box with layout id `ids[0]` ("checkBox") so the constraint block can
            // position it.
            val checkBoxModifier = a_2.n(
                LayoutIdKt.layoutId(Modifier.Companion_2, ids[0]),
                0.0f,
                View_templateKt.resize(5, 375, composerImpl, 54, 0),
                1
            )
            composerImpl.X(893822734)
            // The size block depends on `enabled`, so only a change in `enabled` forces a new
            // block after the first run.
            val enabledChanged = composerImpl.h(enabled)
            var sizeBlock = composerImpl.M()
            if (enabledChanged || sizeBlock == empty) {
                sizeBlock = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$8$1`(checkBoxSize, 0.8f, enabled)
                composerImpl.h0(sizeBlock)
            }
            val scaledModifier = ScaleKt.scale(
                Y2.c_2.f(composerImpl, false, checkBoxModifier, sizeBlock as Function1<*, *>, checkBoxSize),
                0.8f
            )
            // The square box reads its checked state from `checkStatus`, the shared state that the
            // click handlers update.
            val isChecked = ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus)
            val checkBoxDefault = A_2.a
            // The checked color comes from field `a` of the composer local `J_2.a`. The text below
            // reuses that same color when it is enabled and checked, so the box and label match.
            val colors: z_2 = A_2.a(
                (composerImpl.l(J_2.a) as I_2).a,
                uncheckedColor,
                U1.a_2.D,
                composerImpl,
                44
            )
            composerImpl.X(893866588)
            // The handler captures both `updateCheck` and `checkStatus`. It is rebuilt whenever
            // the `updateCheck` object differs from the previous run.
            val updateChanged = composerImpl.g(updateCheck)
            var onCheckedChange = composerImpl.M()
            if (updateChanged || onCheckedChange == empty) {
                onCheckedChange = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$8$2`(updateCheck, checkStatus)
                composerImpl.h0(onCheckedChange)
            }
            val onCheckedChangeBlock = onCheckedChange as Function1<*, *>
            composerImpl.q(false)
            H_2.a(isChecked, onCheckedChangeBlock, scaledModifier, enabled, colors, composerImpl, 0)
            composerImpl.q(false)
        } else {
            composerImpl.X(1940259381)
            // In the circle branch the checked value comes from the `checked` field, not from
            // `checkStatus` as in the square branch.
            val circleModifier = LayoutIdKt.layoutId(Modifier.Companion_2, ids[0])
            composerImpl.X(893880188)
            val updateChanged = composerImpl.g(updateCheck)
            var onCheckedChange = composerImpl.M()
            if (updateChanged || onCheckedChange == empty) {
                onCheckedChange = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$8$3`(updateCheck, checkStatus)
                composerImpl.h0(onCheckedChange)
            }
            val onCheckedChangeBlock = onCheckedChange as Function1<*, *>
            composerImpl.q(false)
            ComposeCheckBoxKt.ComposeCircleCheckBox(
                circleModifier,
                enabled,
                checked,
                onCheckedChangeBlock,
                composerImpl,
                0,
                0
            )
            composerImpl.q(false)
        }
        composerImpl.X(893888074)
        // The label is drawn only while `containsText` reads true. Otherwise the row holds only
        // the box.
        if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_33`(containsText)) {
            // Layout id `ids[1]` ("content") links the text to its constraints.
            val textModifier = LayoutIdKt.layoutId(Modifier.Companion_2, ids[1])
            val textAlignStart = TextAlign.Companion.getStart_e0LSkKk()
            // Fetches a `HashMap` from the Koin scope under the qualifier "KOIN_KEYMAP". The
            // result is cached and fetched again only when the qualifier or the scope changes.
            val qualifier: StringQualifier = QualifierKt.named("KOIN_KEYMAP")
            val scope: Scope = Y2.c_2.y(composerImpl, -1168520582, composerImpl, 0, 855682618)
            // The non-short-circuit `or` makes both `g` calls run on every pass, even when the
            // first one already returns true.
            val scopeChanged = composerImpl.g(qualifier) or composerImpl.g(scope)
            var keyMapValue = composerImpl.M()
            if (scopeChanged || keyMapValue == empty) {
                keyMapValue = Scope.`get$default`(scope, HashMap::class, qualifier, null, 4, null)
                composerImpl.h0(keyMapValue)
            }
            composerImpl.q(false)
            composerImpl.q(false)
            val keyMap = keyMapValue as HashMap<*, *>
            val textColor: Long
            // Text color rules: enabled and checked uses the box's checked color `I_2.a`; enabled
            // and unchecked uses `fontColor`; disabled uses `I_2.s`, whatever the checked state.
            if (enabled) {
                composerImpl.X(1941390199)
                textColor = if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus)) {
                    (composerImpl.l(J_2.a) as I_2).a
                } else {
                    fontColor
                }
                composerImpl.q(false)
            } else {
                composerImpl.X(893916441)
                textColor = (composerImpl.l(J_2.a) as I_2).s
                composerImpl.q(false)
            }
            // Passes the key map, font size, screen width and computed color, with start
            // alignment. All other optional slots are left null or false.
            ComposeBaseTextKt.ComposeBodyText_guOHX10(
                textModifier, text, textKey, null, null, null, null,
                keyMap, false, false, fontSize, 0.0f, screenWidth, textColor, 0, 0, false, false, false,
                null, null, null, TextAlign.box_impl(textAlignStart), null, null, null, composerImpl, 0, 0, 0, 62901112
            )
        }
        composerImpl.q(false)
        composerImpl.q(false)
    }
}

/**
 * Row composable. It builds the constraints, the click handling and the measure policy, then hosts
 * the content lambda. The selection fields (`vmSelector`, `model`, `singleSelection`, the two
 * selection sets, `element`, `uniqueSelection`, `id`) are used only to build `clickAction`.
 */
class `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1`(
    private val marginTextStart: Int,
    private val dimenTextWidth: t_2,
    private val hasMarginEnd: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val containsText: o0_2<Boolean>,
    private val checkStatus: o0_2<Boolean>,
    private val circleCheckBox: Boolean,
    private val uncheckedColor: Long,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String?,
    private val textKey: String?,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val vmSelector: j_2,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectionDataSet: o1_2<Set<String>>,
    private val selectionIdSet: o1_2<Set<String>>,
    private val element: Any?,
    private val uniqueSelection: ModelConfigJsonRules?,
    private val id: String?
) : Function2<n_2, Int, Unit> {

    /**
     * Uses the same early-return check on `changed` as the content lambda.
     */
    override fun invoke(composer: n_2, changed: Int) {
        if (changed and 3 == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        // `hMargin` and the resized `marginTextStart` (against 375) are passed into the constraint
        // block, so a change in either rebuilds it.
        val hMargin = View_templateKt.hMargin(composer, 0)
        val resize = View_templateKt.resize(marginTextStart, 375, composer, 48, 0)
        // This one array is passed to both the constraint block and the content lambdas, so the
        // ids used for placement and for tagging stay in step.
        val ids = arrayOf("checkBox", "content")
        val composerImpl = composer as r_2
        composerImpl.X(-1187112623)
        // The `or` chain evaluates all five change checks on every pass. The block is rebuilt if
        // any one of them reports true.
        val constraintsChanged = composerImpl.i(ids) or composerImpl.i(dimenTextWidth) or
                composerImpl.d(resize) or composerImpl.d(hMargin) or composerImpl.h(hasMarginEnd)
        var constraintBlock = composerImpl.M()
        val empty: p0_2 = m_2.a
        if (constraintsChanged || constraintBlock == empty) {
            val block = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$1`(
                ids, containsText, dimenTextWidth, resize, hMargin, hasMarginEnd
            )
            composerImpl.h0(block)
            constraintBlock = block
        }
        val constraintSetBlock = constraintBlock as Function1<*, *>
        composerImpl.q(false)
        // `constraintSet` is derived from the cached block on every pass and feeds both the policy
        // change check and the measure policy.
        val constraintSet: v_2 = g0.m_2.a(constraintSetBlock)
        // `clickAction` is constructed anew on every run of `invoke`. It captures `enabled`,
        // `checkStatus` and all of the selection inputs.
        val clickAction = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$2`(
            enabled, checkStatus, vmSelector, model, singleSelection,
            selectionDataSet, selectionIdSet, element, uniqueSelection, id
        )
        val companion: Modifier.Companion = Modifier.Companion_2
        // The caller's `modifier` is applied on top of an empty `Modifier`, so its settings carry
        // into every later modifier in the row.
        val baseModifier = companion.then(modifier)
        composerImpl.X(-1187063770)
        // The row click handler wraps `clickAction` together with `enabled` and `checkStatus`. It
        // is rebuilt when either `enabled` or `clickAction` reports a change.
        val clickChanged = composerImpl.h(enabled) or composerImpl.g(clickAction)
        var onClick = composerImpl.M()
        if (clickChanged || onClick == empty) {
            onClick = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$3`(enabled, clickAction, checkStatus)
            composerImpl.h0(onClick)
        }
        val onClickBlock = onClick as Function0<*>
        composerImpl.q(false)
        // `clickableModifier` carries `onClickBlock` and is the base modifier for the layout in
        // both branches below.
        val clickableModifier = c_2.c(baseModifier, false, null, onClickBlock, 7)
        composerImpl.X(-1998673515)
        var updateValue = composerImpl.M()
        if (updateValue == empty) {
            updateValue = e_2.A(0L)
            composerImpl.h0(updateValue)
        }
        val updateState = updateValue as v0_2
        // Created only once, holding `Unit` with policy `p0_2.b`. That same object goes to the
        // measure policy and to the unscaled content lambda.
        var trackerValue = composerImpl.M()
        if (trackerValue == empty) {
            val unit = Unit
            e_2.F()
            trackerValue = e_2.D(unit, p0_2.b)
            composerImpl.h0(trackerValue)
        }
        val contentTracker = trackerValue as o0_2<Unit>
        val density = composerImpl.l(CompositionLocalsKt.getLocalDensity()) as Density
        val measurerValue = composerImpl.M()
        // Reuses the value read from the composer when it is not `empty`. Otherwise it derives a
        // new measurer from the current density.
        val measurer = (if (measurerValue == empty) Y2.c_2.h(density, composerImpl) else measurerValue) as B_2
        // The constant 257 is passed both to the change check and to the measure policy. The
        // policy is rebuilt when the measurer, `constraintSet` or that constant changes.
        val policyChanged = composerImpl.i(measurer) or composerImpl.g(constraintSet) or composerImpl.e(257)
        var policyValue = composerImpl.M()
        if (policyChanged || policyValue == empty) {
            policyValue = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$4`(contentTracker, measurer, constraintSet, 257)
            composerImpl.h0(policyValue)
        }
        val measurePolicy = policyValue as MeasurePolicy
        if (!measurer.h.isNaN()) {
            // A forced scale factor is set: lay the content out scaled inside a box node
            composerImpl.X(-1997256040)
            // The clickable row is scaled by `measurer.h`, so both the content and its click area
            // follow that factor.
            val scaledModifier = ScaleKt.scale(clickableModifier, measurer.h)
            val boxPolicy = q_2.e(Alignment.Companion_2.getTopStart(), false)
            val compoundKey = composerImpl.P
            val localMap: B0_2 = composerImpl.n()
            val boxModifier = ComposedModifierKt.materializeModifier(composerImpl, companion)
            val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion_2
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            val setCompoundKey = r.a_2.m(nodeCompanion, composerImpl, boxPolicy, composerImpl, localMap)
            if (composerImpl.O || composerImpl.M() != compoundKey) {
                r.a_2.q(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            // The semantics block captures `measurer` and is rebuilt when `Y2.c_2.A` returns true
            // or nothing has been cached yet.
            val semanticsChanged = Y2.c_2.A(nodeCompanion, composerImpl, boxModifier, measurer)
            var semanticsBlock = composerImpl.M()
            if (semanticsChanged || semanticsBlock == empty) {
                semanticsBlock = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$5`(measurer)
                composerImpl.h0(semanticsBlock)
            }
            // This branch hosts content class `$6`. It receives `clickAction` but not
            // `contentTracker`, unlike class `$8` in the other branch.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(scaledModifier, false, semanticsBlock as Function1<*, *>, 1, null),
                Z.q_2.c(
                    1131308473,
                    `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$6`(
                        circleCheckBox, ids, enabled, uncheckedColor, clickAction, checked, fontColor,
                        text, textKey, fontSize, screenWidth, checkStatus, containsText
                    ),
                    composerImpl
                ),
                measurePolicy,
                composerImpl,
                48,
                0
            )
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            // Unscaled branch: the layout uses `clickableModifier` directly, with no box node
            // around it.
            composerImpl.X(-1996827620)
            val measurerChanged = composerImpl.i(measurer)
            var semanticsBlock = composerImpl.M()
            // The semantics block depends only on `measurer`, so a new measurer is the only change
            // that forces a rebuild.
            if (measurerChanged || semanticsBlock == empty) {
                semanticsBlock = `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$7`(measurer)
                composerImpl.h0(semanticsBlock)
            }
            // Uses the same `measurePolicy` as the scaled branch. Its content is class `$8`, which
            // writes to `contentTracker` each time it is drawn.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(clickableModifier, false, semanticsBlock as Function1<*, *>, 1, null),
                Z.q_2.c(
                    -207512644,
                    `ComposeCheckBoxGroupKt$ComposeCheckBoxGroup$2$2$1$8`(
                        contentTracker, circleCheckBox, ids, enabled, uncheckedColor, clickAction, checked,
                        fontColor, text, textKey, fontSize, screenWidth, checkStatus, containsText
                    ),
                    composerImpl
                ),
                measurePolicy,
                composerImpl,
                48,
                0
            )
            composerImpl.q(false)
        }
        composerImpl.q(false)
    }
}
