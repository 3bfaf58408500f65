/*
 * Composable content lambda for a checkbox with an optional text label, positioned by layout id:
 * ids[0] for the box and ids[1] for the label. Each run that is not skipped first sets
 * contentTracker to Unit, then draws either ComposeCircleCheckBox, driven by the constructor's
 * checked, or H_2.a, driven by the value read from checkStatus. Both change handlers combine
 * updateCheck with checkStatus and stay cached in the composer until g reports that updateCheck
 * changed. A label follows only while containsText reads true; its color depends on enabled and on
 * checkStatus.
 */
package com.vallalin.fdwork.compose.widget.base.check

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import R.m_2
import R.n_2
import R.o0_2
import R.r_2
import Y2.c_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import org.koin.core.qualifier.named

/**
 * Callers must pass at least one id, and two whenever containsText can read true, because ids[1]
 * is indexed without a bounds check.
 */
class ComposeCheckBoxLayout8(
        private val contentTracker: o0_2<Unit>,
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
        private val checkStatus: o0_2<Boolean>,
        private val containsText: o0_2<Boolean>,
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Every composer call below needs r_2, so any other composer type fails here with
        // ClassCastException.
        val composerImpl = composer as r_2
        // skip when nothing changed and the composer allows skipping
        if ((changed and 0x3) != 2 || !composerImpl.D()) {
            // contentTracker is written before any drawing, on every run that is not skipped; a
            // skipped run leaves it untouched.
            contentTracker.value = Unit
            composerImpl.X(1938415316)
            // The value from M is compared by identity with m_2.a; a match causes the cached
            // object to be created and handed to h0.
            val empty = m_2.a
            if (circleCheckBox) {
                composerImpl.X(1940259381)
                val modifier = Modifier.layoutId(ids[0])
                composerImpl.X(893880188)
                val updateChanged = composerImpl.g(updateCheck)
                var onCheckedChange = composerImpl.M()
                // A new updateCheck from the caller, as seen by g, forces a fresh lambda so the
                // stored one does not keep calling the previous callback.
                if (updateChanged || onCheckedChange === empty) {
                    onCheckedChange = ComposeCircleCheckBoxLambda(updateCheck, checkStatus)
                    composerImpl.h0(onCheckedChange)
                }
                composerImpl.q(false)
                // checked comes from the constructor here, while the square branch reads
                // checkStatus instead.
                ComposeCircleCheckBox(
                    modifier,
                    enabled, checked, onCheckedChange as (Boolean) -> Unit,
                    composerImpl, 0, 0
                )
                composerImpl.q(false)
            } else {
                composerImpl.X(1938411967)
                val height: Dp = 20.dp
                val base = a_2.n(
                    Modifier.layoutId(ids[0]),
                    0.0f,
                    resize(5, 375, composerImpl, 54, 0),
                    1
                )
                composerImpl.X(893822734)
                val enabledChanged = composerImpl.h(enabled)
                var sizeLambda = composerImpl.M()
                // height and 0.8f are constants in this method, so enabled alone decides whether
                // the size lambda is rebuilt.
                if (enabledChanged || sizeLambda === empty) {
                    sizeLambda = ComposeCheckBoxSizeLambda(height, 0.8f, enabled)
                    composerImpl.h0(sizeLambda)
                }
                // scale(0.8f) matches the 0.8f given to the size lambda and affects only drawing,
                // around the center: a 20 dp tall layout is drawn 16 dp tall.
                val modifier = c_2.f(composerImpl, false, base, sizeLambda as Function1<*, *>, height.value).scale(0.8f)
                val checkedState = getCheckedState(checkStatus)
                A_2.a
                // The checked color argument is the a field that the label also uses when checked,
                // so both draw in the same color.
                val colors = A_2.a(
                    (composerImpl.l(J_2.a) as I_2).a,
                    uncheckedColor,
                    U1.a_2.D,
                    composerImpl, 0b101100
                )
                composerImpl.X(893866588)
                val updateChanged = composerImpl.g(updateCheck)
                var onCheckedChange = composerImpl.M()
                if (updateChanged || onCheckedChange === empty) {
                    onCheckedChange = ComposeCheckBoxCheckLambda(updateCheck, checkStatus)
                    composerImpl.h0(onCheckedChange)
                }
                composerImpl.q(false)
                H_2.a(
                    checkedState,
                    onCheckedChange as (Boolean) -> Unit,
                    modifier,
                    enabled,
                    colors,
                    composerImpl, 0
                )
                composerImpl.q(false)
            }
            composerImpl.X(893888074)
            // A false containsText skips the label block entirely, including the Koin lookup and
            // the read of ids[1].
            if (getContainsText(containsText)) {
                val modifier = Modifier.layoutId(ids[1])
                // key map injected from Koin and remembered across recompositions
                val qualifier = named("KOIN_KEYMAP")
                val scope = c_2.y(composerImpl, -1168520582, composerImpl, 0, 855682618)
                val keyMapChanged = composerImpl.g(qualifier) or composerImpl.g(scope)
                var keyMap = composerImpl.M()
                // The map is looked up in the Koin scope only on the first run or when g reports a
                // new qualifier or scope.
                if (keyMapChanged || keyMap === empty) {
                    keyMap = scope.get<HashMap<String, String>>(HashMap::class, qualifier)
                    composerImpl.h0(keyMap)
                }
                composerImpl.q(false)
                composerImpl.q(false)
                // The cast is unchecked and relies on this slot only ever storing the map fetched
                // above.
                val map = keyMap as HashMap<String, String>
                // Three cases: enabled and checked use a, enabled and unchecked use fontColor,
                // disabled uses s even when checked.
                val color = if (enabled) {
                    composerImpl.X(1941390199)
                    val enabledColor = if (getCheckedState(checkStatus))
                        (composerImpl.l(J_2.a) as I_2).a
                    else fontColor
                    composerImpl.q(false)
                    enabledColor
                } else {
                    // disabled text uses the color scheme's s color
                    composerImpl.X(893916441)
                    val disabledColor = (composerImpl.l(J_2.a) as I_2).s
                    composerImpl.q(false)
                    disabledColor
                }
                // The label gets the key map with text and textKey, the caller's fontSize and
                // screenWidth, and a fixed TextAlign.Start.
                ComposeBodyText(
                    modifier, text, textKey, null, null, null, null,
                    map, false, false, fontSize, 0.0f, screenWidth, color, 0, 0, false, false, false,
                    null, null, null, TextAlign.Start, null, null, null, composerImpl, 0, 0, 0, 62901112
                )
            }
            composerImpl.q(false)
            composerImpl.q(false)
        } else {
            // A skipped run calls R and does none of the work above, including the contentTracker
            // write.
            composerImpl.R()
        }
    }
}
