/*
 * Builds one composable row with a checkbox and an optional text block, placed by a constraint set
 * under the ids "checkBox" and "content". Clicking the row or the checkbox goes through the same
 * CaseLawyerCheckToggle, which is built from enabled, checkStatus, viewModel and
 * keySameAsInCharge. Derived objects are cached: the value returned by M is reused unless it is
 * the shared R.m_2.a marker or one of its key checks reports true. In that case a new object is
 * built and handed to h0. When measurer.h is a number, the whole layout is scaled inside a
 * top-start box. Otherwise it is laid out directly with fallback semantics.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import N.z_2

import R.B0_2
import R.e_2
import R.n_2
import R.o0_2
import R.p0_2
import R.r_2
import R.v0_2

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

import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxKt
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.template.widget.View_templateKt
import com.vallalin.fdwork.view_model.BaseViewModel

import g0.B_2
import g0.t_2
import g0.v_2

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Holds every input of one row as constructor fields, so the row's content is a Function2 of a
 * composer and a changed mask. The text reads containsText and the checkbox reads checkStatus or
 * checked, so the caller must pass holders that outlive one invoke.
 */
class CaseLawyerFormContent(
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
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val viewModel: BaseViewModel,
    private val keySameAsInCharge: String
) : Function2<n_2, Int, Unit> {

    /**
     * Builds the constraint set, the click action, the measure policy and the semantics before
     * choosing a branch. Each branch reuses those objects, so the steps must run in this order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: n_2,
        changed: Int
    ) {
        // When the low two bits of changed equal 2 and D() returns true, R is called and nothing
        // is rebuilt. Any other mask, for example 0 or 1, always runs the full body.
        if ((changed and 3) == 2) {
            val skipComposer = composer as r_2
            if (skipComposer.D()) {
                skipComposer.R()
                return
            }
        }

        // hMargin and the resized start margin are both keys of the constraint cache below. If
        // either value changes, the constraints are rebuilt.
        val hMargin = View_templateKt.hMargin(composer, 0)
        val resize = View_templateKt.resize(marginTextStart, 375, composer, 48, 0)
        // The order matters: ids[0] tags the checkbox and ids[1] tags the text. These tags must
        // match the names CaseLawyerConstraints receives in the same array.
        val ids = arrayOf("checkBox", "content")
        val composerImpl = composer as r_2

        composerImpl.X(-1187112623)
        // containsText is passed to the constraint builder but is not among the compared keys. A
        // new constraint object is therefore made only when ids, dimenTextWidth, resize, hMargin
        // or hasMarginEnd differ, or when nothing is cached yet.
        val constraintsChanged = composerImpl.i(ids) or composerImpl.i(dimenTextWidth) or composerImpl.d(resize) or
            composerImpl.d(hMargin) or composerImpl.h(hasMarginEnd)
        var constraints = composerImpl.M()
        val empty = R.m_2.a
        if (constraintsChanged || constraints === empty) {
            val created = CaseLawyerConstraints(ids, containsText, dimenTextWidth, resize, hMargin, hasMarginEnd)
            composerImpl.h0(created)
            constraints = created
        }
        composerImpl.q(false)
        val constraintSet: v_2 = g0.m_2.a(constraints as Function1<Any?, Unit>)

        // A new toggle is created on every invoke. Its identity is then a key through
        // g(updateChecked), both for the row click and for both checkbox callbacks.
        val updateChecked = CaseLawyerCheckToggle(enabled, checkStatus, viewModel, keySameAsInCharge)

        val baseModifier = Modifier.Companion.then(modifier)

        composerImpl.X(-1187063770)
        val clickChanged = composerImpl.h(enabled) or composerImpl.g(updateChecked)
        var onClick = composerImpl.M()
        if (clickChanged || onClick === empty) {
            // The row click is rebuilt when enabled flips or the toggle object differs. The
            // clickable modifier then wraps the caller's modifier.
            onClick = CaseLawyerClickAction(enabled, updateChecked, checkStatus)
            composerImpl.h0(onClick)
        }
        composerImpl.q(false)
        val clickableModifier = androidx.compose.foundation.c_2.c(baseModifier, false, null, onClick as Function0<Unit>, 7)

        composerImpl.X(-1998673515)
        var layoutSize = composerImpl.M()
        if (layoutSize === empty) {
            // The 0L holder is created only on the first pass while the slot still holds the
            // marker. Later passes reuse the stored holder.
            layoutSize = e_2.A(0L)
            composerImpl.h0(layoutSize)
        }
        layoutSize as v0_2

        var tracker = composerImpl.M()
        if (tracker === empty) {
            e_2.F()
            // contentTracker is the same holder given to the measure policy and written with Unit
            // each time the fallback content runs.
            tracker = e_2.D(Unit, p0_2.b)
            composerImpl.h0(tracker)
        }
        val contentTracker = tracker as o0_2<Unit>

        val density = composerImpl.l(CompositionLocalsKt.getLocalDensity()) as Density
        val storedMeasurer = composerImpl.M()
        // The measurer comes from the slot unless the slot holds the marker. In that case Y2.c_2.h
        // builds it from the current density.
        val measurer = (if (storedMeasurer === empty) Y2.c_2.h(density, composerImpl) else storedMeasurer) as B_2

        // The policy is keyed on the measurer, the constraint set and the constant 257, which is
        // also passed into CaseLawyerMeasurePolicy.
        val policyChanged = composerImpl.i(measurer) or composerImpl.g(constraintSet) or composerImpl.e(257)
        var policy = composerImpl.M()
        if (policyChanged || policy === empty) {
            policy = CaseLawyerMeasurePolicy(contentTracker, measurer, constraintSet, 257)
            composerImpl.h0(policy)
        }
        val measurePolicy = policy as MeasurePolicy

        // A non-NaN measurer.h selects the scaled box path. NaN, the only other case, selects the
        // direct MultiMeasureLayout path.
        if (!measurer.h.isNaN()) {
            // Forced scale factor: the layout sits in a box and is scaled as a whole
            composerImpl.X(-1997256040)
            val scaledModifier = ScaleKt.scale(clickableModifier, measurer.h)
            val boxPolicy = y.q_2.e(Alignment.Companion.getTopStart(), false)
            val compositeKey = composerImpl.P
            val localMap: B0_2 = composerImpl.n()
            val materialized = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.getConstructor()
            composerImpl.b0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.k0()
            }
            val setCompositeKey = r.a_2.m(nodeCompanion, composerImpl, boxPolicy, composerImpl, localMap)
            // The composite key is written again when composerImpl.O is true, or when the slot
            // value differs from the key read at the start of this node.
            if (composerImpl.O || composerImpl.M() != compositeKey) {
                r.a_2.q(compositeKey, composerImpl, compositeKey, setCompositeKey)
            }
            // The semantics lambda is rebuilt when Y2.c_2.A reports a change for the materialized
            // modifier and measurer, or when no lambda is cached yet.
            val semanticsChanged = Y2.c_2.A(nodeCompanion, composerImpl, materialized, measurer)
            var designInfo = composerImpl.M()
            if (semanticsChanged || designInfo === empty) {
                designInfo = CaseLawyerSemantics(measurer)
                composerImpl.h0(designInfo)
            }
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.semantics(scaledModifier, false, designInfo as Function1<Any?, Unit>),
                Z.q_2.c(
                    1131308473,
                    CaseLawyerScaledContent(
                        circleCheckBox, ids, enabled, uncheckedColor, updateChecked, checked, fontColor, text,
                        textKey, fontSize, screenWidth, checkStatus, containsText
                    ),
                    composerImpl
                ),
                measurePolicy,
                composerImpl,
                48,
                0
            )
            // q(true) and then q(false) balance the node and the X(-1997256040) group opened for
            // this branch.
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            composerImpl.X(-1996827620)
            val measurerChanged = composerImpl.i(measurer)
            var designInfo = composerImpl.M()
            if (measurerChanged || designInfo === empty) {
                designInfo = CaseLawyerFallbackSemantics(measurer)
                composerImpl.h0(designInfo)
            }

            // Receives its own composer and mask, so the skip test on the outer composer does not
            // cover it. It repeats the same low-bits check.
            val layoutContent: (n_2, Int) -> Unit = layout@{ layoutComposer, layoutChanged ->
                if ((layoutChanged and 3) == 2) {
                    val skipLayoutComposer = layoutComposer as r_2
                    if (skipLayoutComposer.D()) {
                        skipLayoutComposer.R()
                        return@layout
                    }
                }
                contentTracker.setValue(Unit)
                val layoutImpl = layoutComposer as r_2
                layoutImpl.X(1938415316)
                val emptySlot = R.m_2.a

                // circleCheckBox chooses between the scaled square checkbox, H_2.a, and
                // ComposeCircleCheckBox. Both are tagged with ids[0].
                if (!circleCheckBox) {
                    layoutImpl.X(1938411967)
                    val checkBoxSize = Dp.constructor_impl(20f)
                    val checkBoxModifier = androidx.compose.foundation.layout.a_2.n(
                        LayoutIdKt.layoutId(Modifier.Companion, ids[0]),
                        0.0f,
                        View_templateKt.resize(5, 375, layoutImpl, 54, 0),
                        1
                    )
                    layoutImpl.X(893822734)
                    val enabledChanged = layoutImpl.h(enabled)
                    var scaleAction = layoutImpl.M()
                    if (enabledChanged || scaleAction === emptySlot) {
                        // The action is cached against enabled only. checkBoxSize and 0.8f are
                        // constants within this lambda.
                        scaleAction = CaseLawyerCheckScale(checkBoxSize, 0.8f, enabled)
                        layoutImpl.h0(scaleAction)
                    }
                    // The 20 dp box is scaled by 0.8, so it draws at 16 dp. Example: 20 × 0.8 =
                    // 16.
                    val scaledCheckBox = ScaleKt.scale(
                        Y2.c_2.f(layoutImpl, false, checkBoxModifier, scaleAction as Function1<Any?, Unit>, checkBoxSize),
                        0.8f
                    )
                    // The square checkbox shows the value read from checkStatus. The circle
                    // variant below is given the constructor's checked flag instead.
                    val isChecked = ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus)
                    A_2.a
                    // The first color comes from the I_2 value provided by J_2.a. uncheckedColor
                    // is passed as the second argument.
                    val colors: z_2 = A_2.a(
                        (layoutImpl.l(J_2.a) as I_2).a,
                        uncheckedColor,
                        U1.a_2.D,
                        layoutImpl,
                        44
                    )
                    layoutImpl.X(893866588)
                    val updateChanged = layoutImpl.g(updateChecked)
                    var onCheckedChange = layoutImpl.M()
                    if (updateChanged || onCheckedChange === emptySlot) {
                        onCheckedChange = CaseLawyerCheckChange(updateChecked, checkStatus)
                        layoutImpl.h0(onCheckedChange)
                    }
                    layoutImpl.q(false)
                    H_2.a(isChecked, onCheckedChange as Function1<Any?, Unit>, scaledCheckBox, enabled, colors, layoutImpl, 0)
                    layoutImpl.q(false)
                } else {
                    layoutImpl.X(1940259381)
                    val circleModifier = LayoutIdKt.layoutId(Modifier.Companion, ids[0])
                    layoutImpl.X(893880188)
                    val updateChanged = layoutImpl.g(updateChecked)
                    var onCheckedChange = layoutImpl.M()
                    if (updateChanged || onCheckedChange === emptySlot) {
                        onCheckedChange = CaseLawyerCircleCheckChange(updateChecked, checkStatus)
                        layoutImpl.h0(onCheckedChange)
                    }
                    layoutImpl.q(false)
                    ComposeCheckBoxKt.ComposeCircleCheckBox(
                        circleModifier,
                        enabled,
                        checked,
                        onCheckedChange as Function1<Any?, Unit>,
                        layoutImpl,
                        0,
                        0
                    )
                    layoutImpl.q(false)
                }

                // 文字列
                layoutImpl.X(893888074)
                // When containsText reads false, no text is emitted and only the checkbox carries
                // an id. The constraint set must then place ids[0] alone.
                if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_33`(containsText)) {
                    val textModifier = LayoutIdKt.layoutId(Modifier.Companion, ids[1])
                    val textAlign = TextAlign.Companion.getStart_e0LSkKk()
                    // The HashMap is looked up from the Koin scope under the KOIN_KEYMAP
                    // qualifier. It is fetched again only when the qualifier or the scope changes,
                    // and is then passed to the body text as its map argument.
                    val qualifier = named("KOIN_KEYMAP")
                    val scope: Scope = Y2.c_2.y(layoutImpl, -1168520582, layoutImpl, 0, 855682618)
                    val keyMapChanged = layoutImpl.g(qualifier) or layoutImpl.g(scope)
                    var keyMap = layoutImpl.M()
                    if (keyMapChanged || keyMap === emptySlot) {
                        keyMap = scope.get<Any>(HashMap::class, qualifier, null)
                        layoutImpl.h0(keyMap)
                    }
                    layoutImpl.q(false)
                    layoutImpl.q(false)
                    val linkMap = keyMap as HashMap<*, *>
                    val textColor: Long
                    // Three cases: enabled and checked uses field a of I_2, enabled and unchecked
                    // uses fontColor, and disabled uses field s whatever the check state.
                    if (enabled) {
                        layoutImpl.X(1941390199)
                        textColor = if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus))
                            (layoutImpl.l(J_2.a) as I_2).a
                        else
                            fontColor
                        layoutImpl.q(false)
                    } else {
                        layoutImpl.X(893916441)
                        textColor = (layoutImpl.l(J_2.a) as I_2).s
                        layoutImpl.q(false)
                    }
                    // Text is start-aligned. It uses the constructor's text, textKey, fontSize and
                    // screenWidth, with the color chosen above.
                    ComposeBaseTextKt.ComposeBodyText_guOHX10(
                        textModifier, text, textKey, null, null, null, null,
                        linkMap, false, false, fontSize, 0.0f, screenWidth, textColor, 0, 0, false, false, false,
                        null, null, null, TextAlign.box_impl(textAlign), null, null, null, layoutImpl, 0, 0, 0, 62901112
                    )
                }
                layoutImpl.q(false)
                layoutImpl.q(false)
            }

            // The fallback path applies its semantics to the clickable modifier without any scale.
            // The content lambda goes through Z.q_2.c with its own key.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.semantics(clickableModifier, false, designInfo as Function1<Any?, Unit>),
                Z.q_2.c(-207512644, layoutContent, composerImpl),
                measurePolicy,
                composerImpl,
                48,
                0
            )
            composerImpl.q(false)
        }
        // Balances the X(-1998673515) opened before layoutSize was read. It runs after either
        // branch.
        composerImpl.q(false)
    }
}
