/*
 * Draws a checkbox and an optional label, tagged with layout IDs so an enclosing layout can place
 * them: ids[0] for the box and ids[1] for the text. With circleCheckBox false it shows a Material
 * Checkbox shrunk to 0.8 over a backdrop from CaseLawyerDrawBehindA, and otherwise it uses
 * ComposeCircleCheckBox. In both branches the click handler passes updateCheck the opposite of
 * checkStatus. checkStatus is also the state that sets the label color.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import theme.ThemeColors
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import java.util.HashMap
import org.koin.compose.koinInject
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

internal class CaseLawyerCheckContent(
private val circleCheckBox: Boolean,
private val ids: Array<String>,
private val enabled: Boolean,
private val uncheckedColor: Color,
private val updateCheck: (Boolean) -> Unit,
private val checked: Boolean,
private val fontColor: Color,
private val text: String,
private val textKey: String,
private val fontSize: Int,
private val screenWidth: Int,
private val checkStatus: MutableState<Boolean>,
private val containsText: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (!circleCheckBox) {
            val checkBoxSize = 20.dp
            // ids must hold at least one entry, and two whenever containsText is true, or the
            // indexing throws.
            val checkBoxModifier = Modifier.layoutId(ids[0]).padding(vertical = resize(5, 375))
            // Rebuilt only when enabled changes. The 0.8f here must match the .scale(0.8f) below:
            // drawBehind sits outside the scale, so the backdrop shrinks itself by that factor to
            // line up with the checkbox.
            val drawBehindValue = remember(enabled) {
                CaseLawyerDrawBehindA(checkBoxSize, 0.8f, enabled)
            }
            val scaledModifier = checkBoxModifier
                .drawBehind(drawBehindValue)
                .size(checkBoxSize)
                .scale(0.8f)
            // Reading the state during composition makes this content recompose when checkStatus
            // changes.
            val isChecked = checkStatus.value
            val colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = uncheckedColor,
                checkmarkColor = ThemeColors.checkmark,
            )
            // The toggle ignores the value Checkbox reports and reads checkStatus at click time,
            // so if it holds true, the click calls updateCheck(false).
            val onCheckedChange = remember(updateCheck) {
                CaseLawyerCheckToggleA(updateCheck, checkStatus)
            }
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                modifier = scaledModifier,
                enabled = enabled,
                colors = colors,
            )
        } else {
            // This branch shows the checked constructor parameter rather than checkStatus, while
            // its toggle still negates checkStatus.
            val circleModifier = Modifier.layoutId(ids[0])
            val onCheckedChange = remember(updateCheck) {
                CaseLawyerCheckToggleB(updateCheck, checkStatus)
            }
            ComposeCircleCheckBox(
                circleModifier,
                enabled,
                checked,
                onCheckedChange,
            )
        }
        if (containsText.value) {
            val textModifier = Modifier.layoutId(ids[1])
            val textAlign = TextAlign.Start
            val qualifier: StringQualifier = named("KOIN_KEYMAP")
            // Koin must have a HashMap bound under this qualifier, or the lookup fails during
            // composition.
            val map: HashMap<String, String> = koinInject(qualifier)
            // Disabled always gives onSurfaceVariant; when enabled, a checked box makes the label
            // primary and an unchecked one uses fontColor.
            val textColor = if (enabled) {
                if (checkStatus.value) MaterialTheme.colorScheme.primary else fontColor
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            ComposeBodyText(
                modifier = textModifier,
                text = text,
                textKey = textKey,
                sauryKeyMap = map,
                required = false,
                isUnFilled = false,
                fontSize = fontSize,
                screenWidth = screenWidth,
                color = textColor,
                textAlign = textAlign,
            )
        }
    }
}
