/*
 * Renders one entry of a check box group as a Compose function object. invoke builds a click
 * handler, a constraint set for two tagged children and a measure policy. It then hands the
 * children to CheckBoxGroupItem, or to CheckBoxGroupScaledContent when the measurer carries a
 * number in h. The names in the boxes array link the constraints from CheckBoxGroupConstraints to
 * the children that tag themselves with them. Toggle requests from both the row click and the
 * check box go through one CheckBoxGroupRow instance. The shared checkStatus and containsText
 * states decide what is drawn and in which colour.
 */
package com.vallalin.fdwork.compose.widget.base

import O.E_2
import O.F_2
import O.H_2
import O.c2_2

import S.d_2
import S.e0_2
import S.f0_2
import S.f1_2
import S.l0_2
import S.l_2
import S.m_2
import S.q_2
import S.r0_2

import Y0.i

import C0.b0_2

import E0.k_2

import F0.x0_2

import L0.n_2

import N2.j_2

import androidx.lifecycle.U_2

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.widget.View_templateKt

import f0.o

import f1.p_2

import java.util.HashMap

import m0.w_2

import m4.G2
import m4.a3_2
import m4.c3_2
import m4.q2_2

import o0.e_2

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Holds every value one entry needs. marginTextStart, hasMarginEnd, containsText and
 * dimenTextWidth only shape the constraints, while the selection fields, element, uniqueSelection
 * and id only reach CheckBoxGroupRow.
 */
internal class CheckBoxGroupContent(
    private val marginTextStart: Int,
    private val modifier: o,
    private val enabled: Boolean,
    private val containsText: e0_2,
    private val dimenTextWidth: p_2,
    private val hasMarginEnd: Boolean,
    private val checkStatus: e0_2,
    private val circleCheckBox: Boolean,
    private val uncheckedColor: Long,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val vmSelector: j_2,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectionDataSet: f1_2,
    private val selectionIdSet: f1_2,
    private val element: Any,
    private val uniqueSelection: ModelConfigJsonRules,
    private val id: String,
    ): Function2<m_2, Int, Unit> {
    /**
     * Each slot value kept between runs is read with M(), then rebuilt and passed to g0 only when
     * a change check reports a difference or the slot holds the l_2.a sentinel, so unchanged
     * inputs reuse the earlier object.
     */
    override fun invoke(p1: m_2, p2: Int) {
        // The body runs unless p2 masked with 0x0b equals 0x02 and D() returns true; in that case
        // only Q() is called.
        if ((p2 and 0x0b) != 0x02 || !(p1 as q_2).D()) {
            val horizontalMargin = View_templateKt.hMargin(p1, 0)
            val scale = View_templateKt.resize(marginTextStart, 375, p1, 48, 0)
            // The same array goes to the constraints and to both content classes, which use index
            // 0 for the box and index 1 for the text, so renaming an entry here must keep all
            // three in step.
            val boxes = arrayOf("checkBox", "content")
            val bounds = q2_2.a(CheckBoxGroupConstraints(boxes, containsText, dimenTextWidth, scale, horizontalMargin, hasMarginEnd))
            // This one instance serves both as input to the row click handler and as the
            // updateCheck callback of the check box.
            val onClick = CheckBoxGroupRow(enabled, checkStatus, vmSelector, model, singleSelection, selectionDataSet, selectionIdSet, element, uniqueSelection, id)
            val inner = f0.l_2.a
            val composer = p1 as q_2
            composer.W(-1647027380)
            val clickChanged = composer.h(enabled) or composer.g(onClick)
            var clickHandler = composer.M()
            val empty = l_2.a
            // The handler depends on enabled and onClick, so a change to either replaces it;
            // otherwise the cached handler is reused.
            if (clickChanged || clickHandler == empty) {
                clickHandler = CheckBoxGroupClick(enabled, onClick, checkStatus)
                composer.g0(clickHandler)
            }
            val onClickHandler = clickHandler as () -> Unit
            composer.q(false)
            val clickableModifier = androidx.compose.foundation.c_2.c(modifier, false, null, onClickHandler, 7)
            composer.W(-1998673515)
            var measureTimeState = composer.M()
            if (measureTimeState == empty) {
                // Created once with 0L and never replaced afterwards, because only the sentinel
                // case rebuilds it.
                measureTimeState = d_2.y(0L)
                composer.g0(measureTimeState)
            }
            val measureTime = measureTimeState as l0_2
            var trackerState = composer.M()
            if (trackerState == empty) {
                d_2.C()
                // Created once holding Unit; CheckBoxGroupItem writes Unit into it on every run,
                // and the same object is given to CheckBoxGroupMeasure, which links the measure
                // step to each content pass.
                trackerState = d_2.A(Unit, f0_2.b)
                composer.g0(trackerState)
            }
            val contentTracker = trackerState as e0_2
            val density = composer.l(x0_2.f) as Z0.b_2
            val measurerState = composer.M()
            // A stored measurer is reused as is; only the sentinel case builds a new one from the
            // current density.
            val measurer = (if (measurerState == empty) U_2.k(density, composer) else measurerState) as f1.x_2
            // 0x101 passed below is the same value, 257, that is checked here.
            val policyChanged = composer.i(measurer) or composer.g(bounds) or composer.e(257)
            var policy = composer.M()
            if (policyChanged || policy == empty) {
                policy = CheckBoxGroupMeasure(contentTracker, measurer, bounds, 0x101)
                composer.g0(policy)
            }
            val measurePolicy = policy as C0.H_2
            // The branch depends only on whether measurer.h is NaN: a number wraps
            // clickableModifier in G2.e with that value and uses the scaled semantics and content,
            // while NaN uses clickableModifier directly.
            if (!java.lang.Float.isNaN(measurer.h)) {
                // The measurer carries a scale factor: lay out inside a scaled box
                composer.W(-1997256040)
                val scaledModifier = G2.e(clickableModifier, measurer.h)
                val boxPolicy = y.o.e(f0.b_2.a, false)
                val compositeKeyHash = composer.P
                val localMap: r0_2 = composer.n()
                val materialized = f0.a_2.c(composer, inner)
                val constructor = k_2.b
                composer.a0()
                // When O is true a new node is made from the k_2.b constructor; otherwise j0() is
                // called on the existing one.
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.j0()
                }
                d_2.I(composer, boxPolicy, k_2.f)
                d_2.I(composer, localMap, k_2.e)
                val setCompositeKeyHash = k_2.g
                // t is only called when O is true or the slot value differs from the current
                // compositeKeyHash.
                if (composer.O || composer.M() != compositeKeyHash) {
                    kotlin.reflect.jvm.internal.impl.builtins.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                d_2.I(composer, materialized, k_2.d)
                val measurerChanged = composer.i(measurer)
                var semantics = composer.M()
                if (measurerChanged || semantics == empty) {
                    semantics = CheckBoxGroupScaledSemantics(measurer)
                    composer.g0(semantics)
                }
                // The content lambda is keyed by 1131308473 here and by -207512644 in the other
                // branch, so the two branches never share content slots.
                b0_2.a(n_2.b(scaledModifier, false, semantics as Function1<Any?, Unit>),
                    a0.k_2.c(1131308473,
                        CheckBoxGroupScaledContent(circleCheckBox, boxes, enabled, uncheckedColor, onClick, checked, fontColor, text, textKey, fontSize, screenWidth, checkStatus, containsText), composer),
                    measurePolicy, composer, 48)
                composer.q(true)
                composer.q(false)
            } else {
                composer.W(-1996827620)
                val measurerChanged = composer.i(measurer)
                var semantics = composer.M()
                if (measurerChanged || semantics == empty) {
                    semantics = CheckBoxGroupSemantics(measurer)
                    composer.g0(semantics)
                }
                b0_2.a(n_2.b(clickableModifier, false, semantics as Function1<Any?, Unit>),
                    a0.k_2.c(-207512644,
                        CheckBoxGroupItem(contentTracker, circleCheckBox, boxes, enabled, uncheckedColor, onClick, checked, fontColor, text, textKey, fontSize, screenWidth, checkStatus, containsText), composer),
                    measurePolicy, composer, 48)
                composer.q(false)
            }
            // Matches the W(-1998673515) call made before the measure-time state, on both
            // branches.
            composer.q(false)
            return
        }
        (p1 as q_2).Q()
    }

    /**
     * Check box and optional text of one group entry.
     */
    private inner class CheckBoxGroupItem(
        private val contentTracker: e0_2,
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
        private val containsText: e0_2,
    ): Function2<m_2, Int, Unit> {
        /**
         * Draws either a square or a circle check box tagged with ids[0], then the text tagged
         * with ids[1] when containsText is true.
         */
        override fun invoke(p1: m_2, p2: Int) {
            if ((p2 and 3) == 2) {
                val skipping = p1 as q_2
                if (skipping.D()) {
                    skipping.Q()
                    return
                }
            }
            // Written before anything else so that every run that is not skipped touches the
            // tracker shared with the measure policy.
            contentTracker.setValue(Unit)
            val composer = p1 as q_2
            composer.W(1990297966)
            val empty = l_2.a
            val base = f0.l_2.a
            if (!circleCheckBox) {
                // Square check box with a hand-drawn background
                composer.W(1990294617)
                // With the 0.8f scale passed below, the drawn rectangle spans 20 × 0.8 = 16 units.
                val boxSize = 20f
                val boxModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.ui.layout.a_2.c(base, ids[0]), 0.0f,
                    View_templateKt.resize(5, 375, composer, 54, 0), 1)
                composer.W(1034043700)
                val enabledChanged = composer.h(enabled)
                var drawer = composer.M()
                // Size and scale are constants, so enabled is the only input that can force a new
                // draw lambda.
                if (enabledChanged || drawer == empty) {
                    drawer = drawCheckBox(boxSize, 0.8f, enabled)
                    composer.g0(drawer)
                }
                val checkBoxModifier = G2.e(U_2.j(composer, false, boxModifier, drawer as (e_2) -> Unit, boxSize), 0.8f)
                // The square box shows the current checkStatus value, while the circle variant
                // below receives the checked flag given at construction.
                val boxChecked = stateOf(checkStatus)
                val colors = c2_2.i((composer.l(H_2.a) as F_2).a, uncheckedColor, K2.a_2.D, composer, 44)
                composer.W(1034087554)
                val updateChanged = composer.g(updateCheck)
                var checkedChange = composer.M()
                if (updateChanged || checkedChange == empty) {
                    // The argument from the check box is ignored: the callback reads checkStatus
                    // when clicked and sends its negation, so a true state calls
                    // updateCheck(false).
                    checkedChange = { _: Boolean -> updateCheck(!stateOf(checkStatus)) }
                    composer.g0(checkedChange)
                }
                val onCheckedChange = checkedChange as (Boolean) -> Unit
                composer.q(false)
                E_2.a(boxChecked, onCheckedChange, checkBoxModifier, enabled, colors, composer, 0)
                composer.q(false)
            } else {
                composer.W(1992142031)
                val circleModifier = androidx.compose.ui.layout.a_2.c(base, ids[0])
                composer.W(1034101154)
                val updateChanged = composer.g(updateCheck)
                var checkedChange = composer.M()
                if (updateChanged || checkedChange == empty) {
                    checkedChange = { _: Boolean -> updateCheck(!stateOf(checkStatus)) }
                    composer.g0(checkedChange)
                }
                val onCheckedChange = checkedChange as (Boolean) -> Unit
                composer.q(false)
                ComposeCheckBoxKt.ComposeCircleCheckBox(circleModifier, enabled, checked, onCheckedChange, composer, 0, 0)
                composer.q(false)
            }
            composer.W(1034109040)
            // When containsText is false, nothing after the box is drawn and only the group calls
            // below run.
            if (containsTextOf(containsText)) {
                val textModifier = androidx.compose.ui.layout.a_2.c(base, ids[1])
                val qualifier: StringQualifier = named("KOIN_KEYMAP")
                val scope = U_2.A(composer, -1168520582, composer, 0, 855681850)
                val keysChanged = composer.g(qualifier) or composer.g(scope)
                var keyMap = composer.M()
                if (keysChanged || keyMap == empty) {
                    // The map is resolved from Koin by the KOIN_KEYMAP qualifier and cached until
                    // the qualifier or scope objects change.
                    keyMap = scope.get<HashMap<String, String>>(HashMap::class, qualifier)
                    composer.g0(keyMap)
                }
                composer.q(false)
                composer.q(false)
                val map = keyMap as HashMap<String, String>
                val textColor: Long
                // Enabled and checked gives field a of the F_2 read from H_2.a, enabled and
                // unchecked gives fontColor, and disabled always gives field s regardless of
                // checkStatus.
                if (enabled) {
                    composer.W(1993272849)
                    textColor = if (stateOf(checkStatus)) (composer.l(H_2.a) as F_2).a else fontColor
                    composer.q(false)
                } else {
                    composer.W(1034137407)
                    textColor = (composer.l(H_2.a) as F_2).s
                    composer.q(false)
                }
                ComposeBaseTextKt.ComposeBodyText_Ez5aKFY(textModifier, text, textKey, null, null, null, map, false,
                    false, fontSize, 0.0f, screenWidth, textColor, 0, 0, false, false, false, null, null,
                    null, i(5), null, null, null, composer, 2097152, 0, 0, 31450552)
            }
            composer.q(false)
            composer.q(false)
        }
    }

    /**
     * Returns the state value of [delegate].
     */
    private fun stateOf(delegate: e0_2): Boolean {
        // The value is read at each call, so callers made during a click see the state as it is
        // then, not as it was when the entry was built.
        return ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(delegate)
    }

    /**
     * Returns whether the entry shows its text, read from [delegate].
     */
    private fun containsTextOf(delegate: e0_2): Boolean {
        return ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_25`(delegate)
    }

    /**
     * Draws the rounded background of the checkbox.
     *
     * @param size The size of the checkbox.
     * @param scale The scale applied to the checkbox.
     * @param enabled Whether the checkbox is enabled or not.
     */
    private fun drawCheckBox(
        size: Float,
        scale: Float,
        enabled: Boolean,
    ): (e_2) -> Unit {
        return { drawScope ->
            val cornerRadius = 2f
            // The offset comes from U_2.a with the border width 1f, the scale, the size and the
            // corner radius, and is used for both coordinates.
            val inset = U_2.a(1f, scale, size, cornerRadius)
            // Disabled boxes use K2.a_2.F instead of w_2.g, which is why the cached drawer must be
            // rebuilt when enabled changes.
            val color = if (enabled)
                 w_2.g
            else
                K2.a_2.F
            // Both coordinates use the same inset, so the box is moved equally right and down.
            val topLeft = c3_2.a(drawScope.z(inset), drawScope.z(inset))
            // For the 20f size and 0.8f scale used by CheckBoxGroupItem this converts 16f.
            val rectSize = drawScope.z(size * scale)
            // Both corner radii are 2f converted with z, so all corners are rounded alike.
            e_2.i0(drawScope, color, topLeft, U_2.e(size, scale, drawScope, rectSize),
                a3_2.a(drawScope.z(cornerRadius), drawScope.z(cornerRadius)), null, 240)

            Unit
        }
    }
}
