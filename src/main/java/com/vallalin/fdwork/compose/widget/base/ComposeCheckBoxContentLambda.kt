/*
 * Renders a checkbox row during composition. It draws either a square checkbox with a remembered
 * decoration and toggle callback, or a circular variant, then an optional text label. Cached
 * objects (decoration, toggle lambda, key map) are read from composer.M(). They are replaced
 * through g0 only when their inputs report a change or the slot still holds the sentinel l_2.a.
 * Check state is read through checkStatusDelegate, and containsTextDelegate decides whether the
 * label appears.
 */
package com.vallalin.fdwork.compose.widget.base

import O.E_2
import O.F_2
import O.H_2
import O.c2_2
import O.x_2

import S.e0_2
import S.f0_2
import S.l_2
import S.m_2
import S.q_2

import Y0.i

import androidx.lifecycle.U_2

import com.vallalin.fdwork.template.widget.View_templateKt

import f0.o

import java.util.HashMap

import m4.G2

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Captures every widget parameter so the content can be invoked again. ids needs at least one
 * entry, and two when the label is shown.
 */
class ComposeCheckBoxContentLambda(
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
    private val checkStatusDelegate: e0_2,
    private val containsTextDelegate: e0_2
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        val composerImpl = composer as q_2
        // When the low two bits of changed equal 2 and D() returns true, Q() is called and no
        // content is built.
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            contentTracker.setValue(Unit)

            composerImpl.W(1990297966)
            val empty: f0_2 = l_2.a
            val baseModifier = f0.l_2.a
            // circleCheckBox picks the branch: false builds the square checkbox, true builds
            // ComposeCircleCheckBox.
            if (!circleCheckBox) {
                composerImpl.W(1990294617)
                val boxSize = 20f
                // Tags the base modifier with ids[0] and passes it to a_2.n together with a
                // resize(5, 375) value.
                val paddedModifier: o = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.ui.layout.a_2.c(baseModifier, ids[0]),
                    0f,
                    View_templateKt.resize(5, 375, composerImpl, 54, 0), 1
                )
                // Decoration is remembered and rebuilt only when the enabled state changes
                composerImpl.W(1034043700)
                val enabledChanged = composerImpl.h(enabled)
                var decoration = composerImpl.M()
                if (enabledChanged || decoration === empty) {
                    decoration = ComposeCheckBoxDecorationLambda(boxSize, 0.8f, enabled)
                    composerImpl.g0(decoration)
                }
                // The 0.8f factor given to the decoration is passed again to G2.e, and boxSize 20f
                // is reused for U_2.j.
                val checkBoxModifier: o = G2.e(
                    U_2.j(composerImpl, false, paddedModifier, decoration as Function1<*, *>, boxSize),
                    0.8f
                )
                // The square checkbox reads its state from the delegate, not from the
                // constructor's checked flag, which only the circle branch uses.
                val isChecked = readCheckStatus(checkStatusDelegate)
                val colors: x_2 = c2_2.i((composerImpl.l(H_2.a) as F_2).a, uncheckedColor, K2.a_2.D, composerImpl, 44)
                composerImpl.W(1034087554)
                val updateChanged = composerImpl.g(updateCheck)
                var toggle = composerImpl.M()
                // The toggle is rebuilt when g reports that updateCheck changed or when nothing is
                // cached yet; otherwise the cached instance is reused.
                if (updateChanged || toggle === empty) {
                    toggle = ComposeCheckBoxToggleLambda(updateCheck, checkStatusDelegate)
                    composerImpl.g0(toggle)
                }
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange = toggle as (Boolean) -> Unit
                composerImpl.q(false)
                E_2.a(isChecked, onCheckedChange, checkBoxModifier, enabled, colors, composerImpl, 0)
                composerImpl.q(false)
            } else {
                composerImpl.W(1992142031)
                // The circle variant keeps only the ids[0] tag, with none of the padding or
                // decoration applied in the square branch.
                val circleModifier: o = androidx.compose.ui.layout.a_2.c(baseModifier, ids[0])
                composerImpl.W(1034101154)
                val updateChanged = composerImpl.g(updateCheck)
                var toggle = composerImpl.M()
                if (updateChanged || toggle === empty) {
                    toggle = ComposeCircleToggleLambda(updateCheck, checkStatusDelegate)
                    composerImpl.g0(toggle)
                }
                @Suppress("UNCHECKED_CAST")
                val onCheckChange = toggle as (Boolean) -> Unit
                composerImpl.q(false)
                // Passes the constructor's checked flag, so this branch shows the value captured
                // when the lambda was built.
                ComposeCircleCheckBox(circleModifier, enabled, checked, onCheckChange, composerImpl, 0, 0)
                composerImpl.q(false)
            }
            composerImpl.W(1034109040)
            // The label appears only when the delegate reports text, and then ids[1] must exist.
            if (readContainsText(containsTextDelegate)) {
                val textModifier: o = androidx.compose.ui.layout.a_2.c(baseModifier, ids[1])
                // Key map is resolved from Koin once per qualifier and scope
                val qualifier: StringQualifier = named("KOIN_KEYMAP")
                val scope: Scope = U_2.A(composerImpl, -1168520582, composerImpl, 0, 855681850)
                val keysChanged = composerImpl.g(qualifier) or composerImpl.g(scope)
                var keyMap = composerImpl.M()
                if (keysChanged || keyMap === empty) {
                    // The looked-up object is cast to HashMap below, so a binding of another type
                    // would fail that cast.
                    keyMap = scope.get<Any?>(HashMap::class, qualifier)
                    composerImpl.g0(keyMap)
                }
                composerImpl.q(false)
                composerImpl.q(false)
                val map = keyMap as HashMap<*, *>
                val textColor: Long
                // Example: enabled and checked gives F_2.a, the same color passed to the checkbox
                // colors. Enabled and unchecked gives fontColor. Disabled always gives F_2.s.
                if (enabled) {
                    composerImpl.W(1993272849)
                    textColor = if (readCheckStatus(checkStatusDelegate)) (composerImpl.l(H_2.a) as F_2).a else fontColor
                    composerImpl.q(false)
                } else {
                    composerImpl.W(1034137407)
                    textColor = (composerImpl.l(H_2.a) as F_2).s
                    composerImpl.q(false)
                }
                // The key map, text, textKey, fontSize, screenWidth and chosen color feed the
                // label; the other arguments are fixed values.
                ComposeBodyText_Ez5aKFY(
                    textModifier, text, textKey, null, null, null, map, false,
                    false, fontSize, 0f, screenWidth, textColor, 0, 0, false, false, false, null, null,
                    null, i(5), null, null, null, composerImpl, 2097152, 0, 0, 31450552
                )
            }
            composerImpl.q(false)
            composerImpl.q(false)
        }
    }
}
