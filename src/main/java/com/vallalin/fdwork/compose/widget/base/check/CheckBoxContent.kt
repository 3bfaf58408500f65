/*
 * Composable that draws one checkbox, either a scaled square box or a circle box, and an optional
 * body text beside it, each tagged with a layout id from ids. The square box shows checkStatus,
 * while the circle box shows the constructor's checked flag. Both report changes through
 * updateCheck via a remembered listener that also holds checkStatus. ids needs at least one entry,
 * and a second whenever text is shown.
 */
package com.vallalin.fdwork.compose.widget.base.check

import N.A_2
import N.H_2
import N.J_2

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize

import java.util.HashMap

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

class CheckBoxContent(
    private val contentTracker: MutableState<Unit>,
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
    private val checkStatus: MutableState<Boolean>,
    private val containsText: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Signals the enclosing layout that its content was recomposed
        contentTracker.value = Unit

        // Reading checkStatus here makes the square box recompose when that state changes.
        if (!circleCheckBox) {
            val size = 20.dp
            val checkModifier = a_2.n(Modifier.layoutId(ids[0]), 0.0f, resize(5, 375), 1)
            // Keyed on enabled, so the ScaleUpdater is rebuilt only when enabled changes, not on
            // every recomposition.
            val checkBoxDrawModifier = remember(enabled) {
                ScaleUpdater(size, 0.8f, enabled)
            }
            val checkBoxModifier = checkBoxDraw(checkModifier, checkBoxDrawModifier, size).scale(0.8f)
            val checkedValue = checkStatus.value
            val colors = A_2.a(J_2.a.current.a, uncheckedColor, U1.a_2.D)
            // The change listener is remembered per updateCheck: a new callback gives a new
            // listener, and the same callback reuses the old one.
            H_2.a(
                    checkedValue,
                    remember(updateCheck) { CheckBoxCheckedChange(updateCheck, checkStatus) },
                    checkBoxModifier,
                    enabled,
                    colors
            )
        } else {
            // CheckBoxToggleListener ignores the emitted value and sends the inverse of
            // checkStatus, so true sends false.
            ComposeCircleCheckBox(
                    modifier = Modifier.layoutId(ids[0]),
                    enabled = enabled,
                    checked = checked,
                    onCheckedChange = remember(updateCheck) { CheckBoxToggleListener(updateCheck, checkStatus) },
            )
        }

        // Reading this state makes the text appear or disappear on recomposition, and ids[1] is
        // read only in this branch.
        if (containsText.value) {
            val map = koinInject<HashMap<String, *>>(named("KOIN_KEYMAP"))

            ComposeBodyText(
                    modifier = Modifier.layoutId(ids[1]),
                    value = text,
                    textKey = textKey,
                    textColor = if (enabled) {
                        // Enabled and checked gives J_2.a.current.a, enabled and unchecked gives
                        // fontColor, and disabled gives J_2.a.current.s.
                        if (checkStatus.value) J_2.a.current.a else fontColor
                    } else J_2.a.current.s,
                    fontSize = fontSize,
                    textAlign = TextAlign.Start,
                    map = map,
                    screenWidth = screenWidth
            )
        }
    }
}
