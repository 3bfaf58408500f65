/*
 * Composes one selectable row: a check control and optional body text, each tagged with a layoutId
 * from ids so an enclosing layout can place them. circleCheckBox chooses between a square Material
 * Checkbox and ComposeCircleCheckBox. Both controls send the inverse of checkStatus to updateCheck
 * instead of changing any state themselves. Text appears only while containsText is true, and only
 * then is a second entry in ids read.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import theme.ThemeColors

@Composable()
private fun ListSelectionTrackedContent(
    contentTracker: MutableState<Unit?>,
    circleCheckBox: Boolean,
    ids: Array<String>,
    enabled: Boolean,
    uncheckedColor: Color,
    updateCheck: (Boolean) -> Unit,
    checked: Boolean,
    fontColor: Color,
    text: String,
    textKey: String,
    fontSize: Int,
    screenWidth: Int,
    checkStatus: MutableState<Boolean>,
    containsText: MutableState<Boolean>
) {
    // Written on each composition, so whoever holds contentTracker can see that this content has
    // been composed.
    contentTracker.value = Unit

    if (!circleCheckBox) {
        val checkBoxSize = 20.dp
        val checkBoxScale = 0.8f
        // The new value that Checkbox passes is ignored and the toggle is taken from checkStatus,
        // so the box shows whatever the caller stores back there.
        Checkbox(
            checked = checkStatus.value,
            onCheckedChange = {
                updateCheck(!checkStatus.value)
            },
            modifier = Modifier
                .layoutId(ids[0])
                .padding(vertical = resize(5, 375))
                .drawBehind {
                    // Fills the scaled check box area; stays transparent while enabled
                    val cornerRadius = 2.dp
                    // With a 20dp box and a 0.8 scale, the inset is 20 × 0.2 / 2 = 2dp and the
                    // side is 16dp, so the fill sits centred under the scaled box. drawBehind
                    // comes before scale in the chain, so these sizes are not scaled again.
                    val inset = checkBoxSize * (1 - checkBoxScale) / 2
                    val fillColor = if (enabled) Color.Transparent else ThemeColors.DisabledFill
                    val scaledSide = (checkBoxSize * checkBoxScale).toPx()
                    drawRoundRect(
                        color = fillColor,
                        topLeft = Offset(inset.toPx(), inset.toPx()),
                        size = Size(scaledSide, scaledSide),
                        cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
                    )
                }
                .size(checkBoxSize)
                .scale(checkBoxScale),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = uncheckedColor,
                disabledUncheckedColor = ThemeColors.Disabled
            )
        )
    } else {
        // Unlike the square box, this one displays the checked parameter, while its toggle still
        // reads checkStatus.
        ComposeCircleCheckBox(
            modifier = Modifier.layoutId(ids[0]),
            enabled = enabled,
            checked = checked,
            onValueChanged = {
                updateCheck(!checkStatus.value)
            }
        )
    }

    if (containsText.value) {
        // The keymap is resolved from Koin by its named qualifier only when text is shown, and is
        // passed to ComposeBodyText together with textKey.
        val mapper: HashMap<*, *> = koinInject(qualifier = named("KOIN_KEYMAP"))

        ComposeBodyText(
            modifier = Modifier.layoutId(ids[1]),
            text = text,
            textKey = textKey,
            mapper = mapper,
            fontSize = fontSize,
            screenWidth = screenWidth,
            fontColor = if (enabled) {
                // While enabled, checked rows take the primary colour, the same as the square
                // box's checkedColor; disabled rows ignore the checked state.
                if (checkStatus.value) {
                    MaterialTheme.colorScheme.primary
                } else {
                    fontColor
                }
            } else {
                MaterialTheme.colorScheme.s
            },
            textAlign = TextAlign.Start,
        )
    }
}
