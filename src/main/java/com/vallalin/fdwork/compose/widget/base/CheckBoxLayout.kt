/*
 * Composable body of a checkbox row. After an early-skip check it computes margins, builds
 * constraints for the ids "checkBox" and "content", and creates a selection handler. It then
 * caches a toggle action, a content tracker, a constraint scope and a measure policy in composer
 * slots. The toggle action is attached to the caller's modifier. Layout then follows one of two
 * branches, depending on whether constraintScope.h is NaN. Group opens and closes on the composer
 * must stay paired in the order shown.
 */
package com.vallalin.fdwork.compose.widget.base

import C0.H_2
import C0.b0_2

import E0.k_2

import F0.x0_2

import L0.n_2

import S.d_2
import S.e0_2
import S.f0_2
import S.m_2
import S.q_2

import androidx.lifecycle.U_2

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

import f0.l_2
import f0.o

import f1.p_2
import f1.x_2

import m4.G2
import m4.q2_2

class CheckBoxLayout(
    private val marginTextStart: Int,
    private val modifier: f0.o,
    private val enabled: Boolean,
    private val containsTextDelegate: e0_2,
    private val dimenTextWidth: p_2,
    private val hasMarginEnd: Boolean,
    private val checkStatusDelegate: e0_2,
    private val circleCheckBox: Boolean,
    private val uncheckedColor: Long,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<*>,
    private val checkStatusDelegateInlined: e0_2,
) : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, p1: Int) {
        // With p1 = 2 the mask gives 2, and if D() is true, Q() is called and the body returns.
        // With p1 = 3 the mask gives 3, so the body always runs.
        if ((p1 and 0b1011) == 2 && (composer as q_2).D()) {
            (composer as q_2).Q()
            return
        }
        val hMargin = hMargin(composer, 0)

        val startMargin = resize(marginTextStart, 375, composer, 48, 0)

        // The same ids array goes to the constraints and to both content variants, so both sides
        // name the same references.
        val ids = arrayOf("checkBox", "content")

        val constraints = q2_2.a(
            CheckBoxConstraints(
                ids = ids,
                containsText = containsTextDelegate,
                dimenTextWidth = dimenTextWidth,
                marginTextStart = startMargin,
                hMargin = hMargin,
                hasMarginEnd = hasMarginEnd,
            )
        )

        // A new handler is built on every pass. It goes to the toggle action and, as updateCheck,
        // to whichever content variant is shown.
        val selectionHandler = CheckBoxSelectionHandler(
            enabled = enabled,
            checkStatusDelegate = checkStatusDelegate,
            model = model,
            updateCheck = updateCheck,
            selectedIds = selectedIds,
            checkStatusDelegateInlined = checkStatusDelegateInlined,
        )

        val composerImpl = composer as q_2
        // The toggle action is rebuilt only when h(enabled) or g(selectionHandler) is true, or
        // when the slot still holds the empty marker S.l_2.a. Otherwise the stored instance is
        // reused.
        composerImpl.W(-1647027380)
        val toggleChanged = composerImpl.h(enabled) or composerImpl.g(selectionHandler)
        var toggleAction = composerImpl.M()
        val empty = S.l_2.a
        if (toggleChanged || toggleAction == empty) {
            toggleAction = CheckBoxToggleAction(
                isEnabled = enabled,
                selectionHandler = selectionHandler,
                checkStatusDelegate = checkStatusDelegate
            )
            composerImpl.g0(toggleAction)
        }
        composerImpl.q(false)
        // Both branches below start from this modifier, which carries the toggle action.
        val clickableModifier = androidx.compose.foundation.c_2.c(
            modifier,
            false,
            null,
            toggleAction as CheckBoxToggleAction,
            7
        )

        composerImpl.W(-1998673515)
        // remeasureState and the tracker are created only while their slots hold the empty marker.
        // The tracker feeds the measure policy and, in the fallback branch only, CheckBoxContent.
        var remeasureState = composerImpl.M()
        if (remeasureState == empty) {
            remeasureState = d_2.y(0L)
            composerImpl.g0(remeasureState)
        }
        var trackerSlot = composerImpl.M()
        if (trackerSlot == empty) {
            d_2.C()
            trackerSlot = d_2.A(Unit, f0_2.b)
            composerImpl.g0(trackerSlot)
        }
        val contentTracker = trackerSlot as e0_2
        val density = composerImpl.l(x0_2.f) as Z0.b_2
        val scopeSlot = composerImpl.M()
        // The density matters only when the scope slot holds the empty marker; the scope is then
        // built from it with U_2.k.
        val constraintScope = (if (scopeSlot == empty) U_2.k(density, composerImpl) else scopeSlot) as x_2
        // The policy is rebuilt when the scope or constraints report a change, and the constant
        // 257 is also passed as p2.
        val policyChanged = composerImpl.i(constraintScope) or composerImpl.g(constraints) or composerImpl.e(257)
        var policySlot = composerImpl.M()
        if (policyChanged || policySlot == empty) {
            policySlot = CheckBoxMeasurePolicy(
                contentTracker = contentTracker,
                constraintScope = constraintScope,
                referenceCreator = constraints,
                p2 = 257
            )
            composerImpl.g0(policySlot)
        }
        val measurePolicy = policySlot as H_2

        // A numeric h, for example 1.5f, takes the guided branch, which applies G2.e with h to the
        // clickable modifier and wraps the content in a box node. NaN takes the fallback branch,
        // which uses the plain clickable modifier.
        if (!constraintScope.h.isNaN()) {
            composerImpl.W(-1997256040)
            val scaledModifier = G2.e(clickableModifier, constraintScope.h)
            val boxPolicy = y.o.e(f0.b_2.a, false)
            val compoundKey = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = f0.a_2.c(composerImpl, l_2.a)
            val constructor = k_2.b
            // When O is true, a node is created from k_2.b; otherwise j0() is called. Then the box
            // policy, local map and materialized modifier are written with d_2.I, in that order.
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.j0()
            }
            d_2.I(composerImpl, boxPolicy, k_2.f)
            d_2.I(composerImpl, localMap, k_2.e)
            val setCompositeHash = k_2.g
            if (composerImpl.O || composerImpl.M() != compoundKey) {
                kotlin.reflect.jvm.internal.impl.builtins.a_2.t(compoundKey, composerImpl, compoundKey, setCompositeHash)
            }
            d_2.I(composerImpl, materialized, k_2.d)
            val scopeChanged = composerImpl.i(constraintScope)
            var semantics = composerImpl.M()
            // The semantics object is rebuilt only when i(constraintScope) is true or the slot is
            // empty.
            if (scopeChanged || semantics == empty) {
                semantics = CheckBoxGuideSemantics(constraintScope)
                composerImpl.g0(semantics)
            }
            b0_2.a(
                n_2.b(scaledModifier, false, semantics as CheckBoxGuideSemantics),
                a0.k_2.c(
                    1131308473,
                    CheckBoxGuidedContent(
                        circleCheckBox = circleCheckBox,
                        ids = ids,
                        enabled = enabled,
                        uncheckedColor = uncheckedColor,
                        updateCheck = selectionHandler,
                        checked = checked,
                        fontColor = fontColor,
                        text = text,
                        textKey = textKey,
                        fontSize = fontSize,
                        screenWidth = screenWidth,
                        checkStatusDelegate = checkStatusDelegate,
                        containsTextDelegate = containsTextDelegate,
                    ),
                    composerImpl
                ),
                measurePolicy,
                composerImpl,
                48
            )
            // q(true) closes the group opened by a0(), and q(false) closes W(-1997256040).
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            composerImpl.W(-1996827620)
            val scopeChanged = composerImpl.i(constraintScope)
            var semantics = composerImpl.M()
            if (scopeChanged || semantics == empty) {
                semantics = CheckBoxFallbackSemantics(constraintScope)
                composerImpl.g0(semantics)
            }
            b0_2.a(
                n_2.b(clickableModifier, false, semantics as CheckBoxFallbackSemantics),
                a0.k_2.c(
                    -207512644,
                    CheckBoxContent(
                        contentTracker = contentTracker,
                        circleCheckBox = circleCheckBox,
                        ids = ids,
                        enabled = enabled,
                        uncheckedColor = uncheckedColor,
                        updateCheck = selectionHandler,
                        checked = checked,
                        fontColor = fontColor,
                        text = text,
                        textKey = textKey,
                        fontSize = fontSize,
                        screenWidth = screenWidth,
                        checkStatusDelegate = checkStatusDelegate,
                        containsTextDelegate = containsTextDelegate,
                    ),
                    composerImpl
                ),
                measurePolicy,
                composerImpl,
                48
            )
            // Closes W(-1996827620); the last q(false) below closes W(-1998673515).
            composerImpl.q(false)
        }
        composerImpl.q(false)
    }
}
