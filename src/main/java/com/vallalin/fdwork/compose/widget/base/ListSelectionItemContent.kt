/*
 * Builds the content of one selectable list row: a square Material checkbox or a circular one
 * tagged with ids[0], then, when containsText is true, body text tagged with ids[1], so an
 * enclosing layout can place both by layoutId. Clicks go through toggle objects that send
 * updateCheck the negation of checkStatus, so checkStatus has to change through updateCheck for
 * repeated clicks to alternate.
 */
package com.vallalin.fdwork.compose.widget.base

import theme.ThemeColors

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

class ListSelectionItemContent(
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
    ) : @Composable () -> Unit {

    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        // Square branch: a 20dp box scaled to 0.8, with a rounded fill drawn behind it at the same
        // 0.8. The fill sits before scale in the modifier chain, so it is not scaled by it and
        // must shrink itself to match.
        if (!circleCheckBox){
            val size = 20.dp

            Checkbox(
                checked = checkStatus.value,
                onCheckedChange = remember(updateCheck) { ListSelectionCheckToggle(updateCheck, checkStatus) },
                modifier = Modifier
                    .layoutId(ids[0])
                    .padding(vertical = resize(5, 375))
                    .drawBehind(remember(enabled) { ListSelectionCheckBoxDrawBehind(size.value, 0.8f, enabled) })
                    .size(size)
                    .scale(0.8f),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = uncheckedColor,
                    checkmarkColor = ThemeColors.checkMark
                ),
            )
        }
        else {
            // The circular box shows the checked parameter, while its click still negates
            // checkStatus, so the two have to agree for the display to follow clicks.
            ComposeCircleCheckBox(
                modifier = Modifier
                    .layoutId(ids[0]),
                enabled = enabled,
                checked = checked,
                onClick = remember(updateCheck) { ListSelectionCircleCheckToggle(updateCheck, checkStatus) }
            )
        }

        // ids needs a second entry whenever text is shown, or the index below fails.
        if (containsText.value) {
            ComposeBodyText(
                modifier = Modifier
                    .layoutId(ids[1]),
                text = text,
                textKey = textKey,
                fontSize = fontSize,
                width = screenWidth,
                textAlign = TextAlign.Start,
                fontColor = if (enabled){
                    // Primary when enabled and checked, fontColor when enabled and unchecked, and
                    // onSurface whenever disabled, whatever the check state.
                    if (checkStatus.value) MaterialTheme.colorScheme.primary
                    else fontColor
                } else MaterialTheme.colorScheme.onSurface,
                koinMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))
            )
        }
    }

}
