/*
 * Draws a check box, either the Material square one or a circle one, with optional text beside it
 * in a ConstraintLayout, keeping its checked state in MutableStates that the caller owns. A tap on
 * the row, the square box or the circle box all lead to onCheckChanged. When the box is enabled,
 * onCheckChanged writes the new value into checkStatusState and passes it to updateCheck. It then
 * sets sheetCheckStatusState from whether selectedIds contains model. The text is placed and drawn
 * only while containsTextState is true, and its color follows the enabled and checked flags.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeCircleCheckBox
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

import theme.ThemeColors

@Composable
internal fun CheckBoxSectionContent(
    marginTextStart: Int,
    dimenTextWidth: Dimension,
    hasMarginEnd: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    containsTextState: MutableState<Boolean>,
    checkStatusState: MutableState<Boolean>,
    circleCheckBox: Boolean,
    uncheckedColor: Color,
    checked: Boolean,
    fontColor: Color,
    text: String,
    textKey: String,
    fontSize: Int,
    screenWidth: Int,
    model: ModelFlex,
    updateCheck: (Boolean) -> Unit,
    selectedIds: Set<Any?>,
    sheetCheckStatusState: MutableState<Boolean>,
) {
    // These delegates read the caller's states, so a change made elsewhere recomposes this
    // content, and each assignment below writes straight back into the caller's state.
    val containsText by containsTextState
    var checkStatus by checkStatusState
    var sheetCheckStatus by sheetCheckStatusState

    val hMargin = hMargin()
    val resize = resize(marginTextStart, 375)
    // The same two strings name the refs in the ConstraintSet and the layoutId modifiers below, so
    // they must match or the children get no constraints.
    val ids = arrayOf("checkBox", "content")

    val constraintSet = ConstraintSet {
        val checkBoxRef = createRefFor(ids[0])
        val contentRef = createRefFor(ids[1])

        constrain(checkBoxRef) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }

        // The content ref gets constraints only when there is text, and in that case the text
        // composable is also the only other child emitted.
        if (containsText) {
            constrain(contentRef) {
                start.linkTo(checkBoxRef.end, resize)
                end.linkTo(parent.end, if (hasMarginEnd) hMargin else 0.dp)
                centerVerticallyTo(parent)
                width = dimenTextWidth
                // A bias of 0 keeps the text against the check box when dimenTextWidth leaves
                // spare room between the start and end links.
                horizontalBias = 0f
            }
        }
    }

    val onCheckChanged: (Boolean) -> Unit = { isChecked ->
        if (enabled) {
            checkStatus = isChecked
            updateCheck(isChecked)
            // This runs after updateCheck, but it reads the selectedIds set that this composition
            // received as a parameter.
            sheetCheckStatus = selectedIds.contains(model)
        }
    }

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier.then(modifier).clickable {
            // A tap anywhere on the row toggles the current status, which matches what the box's
            // own callbacks do.
            if (enabled) onCheckChanged(!checkStatus)
        },
    ) {
        if (!circleCheckBox) {
            val size = 20.dp
            // The box is laid out at 20.dp and drawn at 80%, so it shows at 16.dp inside a 20.dp
            // slot.
            val scale = 0.8f

            Checkbox(
                checked = checkStatus,
                onCheckedChange = { onCheckChanged(!checkStatus) },
                modifier = Modifier
                    .layoutId(ids[0])
                    .padding(vertical = resize(5, 375))
                    .drawBehind {
                        val cornerRadius = 2.dp
                        // Centers the background box under the scaled check box
                        val inset = size * (1 - scale) / 2f
                        // With size 20.dp and scale 0.8, inset is 20 × 0.2 / 2 = 2.dp and boxSize
                        // is 16.dp, so the fill covers 2 to 18 dp on each axis.
                        val boxSize = (size * scale).toPx()

                        // The fill is transparent while enabled, so only a disabled box shows the
                        // disabled background colour behind it.
                        drawRoundRect(
                            color = if (enabled) Color.Transparent else ThemeColors.disabledBackground,
                            topLeft = Offset(inset.toPx(), inset.toPx()),
                            size = Size(boxSize, (size * scale).toPx()),
                            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
                        )
                    }
                    .size(size)
                    .scale(scale),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = uncheckedColor,
                    checkmarkColor = ThemeColors.checkmark,
                ),
            )
        } else {
            // The circle box gets its tap through the same onCheckChanged toggle as the square
            // box.
            ComposeCircleCheckBox(
                Modifier.layoutId(ids[0]),
                enabled,
                checked,
                { onCheckChanged(!checkStatus) },
            )
        }

        if (containsText) {
            ComposeBodyText(
                modifier = Modifier.layoutId(ids[1]),
                text = text,
                textKey = textKey,
                textAlign = TextAlign.Start,
                sauryKeyMap = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP")),
                fontSize = fontSize,
                screenWidth = screenWidth,
                color = if (enabled) {
                    // When enabled, checked text takes the primary colour and unchecked text takes
                    // fontColor; a disabled row always uses onSurfaceVariant.
                    if (checkStatus) MaterialTheme.colorScheme.primary else fontColor
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
            )
        }
    }
}
