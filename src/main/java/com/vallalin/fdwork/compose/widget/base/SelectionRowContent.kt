/*
 * Draws one selectable row: a radio button or check box on the left and an optional text label,
 * placed by a ConstraintLayout through shared layout ids. The row click and the control's own
 * callback both go through one handler, which writes checkStatus, hands the model to updateCheck
 * and refreshes checkStatusInlined. Whether the label exists is read from containsText, so that
 * state must be set beforehand, for example by setContainsTextAction.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

@Composable
private fun SelectionRowContent(
    marginTextStart: Int,
    dimenTextWidth: Dimension,
    hasMarginEnd: Boolean,
    modifier: Modifier,
    enabled: Boolean,
    containsText: MutableState<Boolean>,
    checkStatus: MutableState<Boolean>,
    circleCheckBox: Boolean,
    uncheckedColor: Long,
    checked: Boolean,
    fontColor: Long,
    text: String,
    textKey: String,
    fontSize: Int,
    screenWidth: Int,
    model: ModelFlex,
    updateCheck: (ModelFlex) -> Unit,
    selectedIds: Set<String>?,
    checkStatusInlined: MutableState<Boolean>?,
) {

    // The same horizontal margin is used for the control's start and, when hasMarginEnd is true,
    // the label's end.
    val horizontalMargin = hMargin()
    // The gap between the control and the label is marginTextStart passed through resize with 375.
    val margin = resize(marginTextStart, 375)
    // Layout ids shared by the constraint set and the row's children
    val ids = arrayOf("checkBox", "content")

    // Shared by the row click and the check box itself
    val onCheckedChange: (Boolean) -> Unit = { isChecked ->
        if (enabled) {
            // The new state is written before updateCheck runs, so the callback sees the value the
            // user just chose.
            checkStatus.value = isChecked
            updateCheck(model)
            // This runs after updateCheck and reads selectedIds; a null or empty set gives false
            // and any id gives true.
            checkStatusInlined?.value = !selectedIds.isNullOrEmpty()
        }
    }

    ConstraintLayout(
        ConstraintSet {
            val checkBox = createRefFor(ids[0])
            val content = createRefFor(ids[1])

            constrain(checkBox) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start, horizontalMargin)
            }

            constrain(content) {
                centerVerticallyTo(parent)
                start.linkTo(checkBox.end, margin)
                // Without hasMarginEnd the label runs right up to the parent's end edge.
                end.linkTo(parent.end, if (hasMarginEnd) horizontalMargin else 0.dp)
                width = dimenTextWidth
                // Gone removes the label from the constraint set, so it takes no space when there
                // is no text.
                visibility = if (containsText.value) Visibility.Visible else Visibility.Gone
            }
        },
        Modifier
            .then(modifier)
            .clickable {
                // The whole row toggles the state: a row showing true sets it to false, and one
                // showing false sets it to true.
                if (enabled) onCheckedChange(!checkStatus.value)
            }
    ) {

        // circleCheckBox picks the control; both write the same checkStatus through the same
        // handler.
        if (circleCheckBox) {
            // RadioButton only gives a click, so the new value is computed here as the opposite of
            // the current one.
            RadioButton(
                selected = checkStatus.value,
                onClick = { onCheckedChange(!checkStatus.value) },
                modifier = Modifier.layoutId(ids[0]),
                enabled = enabled,
                colors = RadioButtonDefaults.colors(unselectedColor = Color(uncheckedColor.toULong()))
            )
        } else {
            // Checkbox supplies the new value itself, so the handler is passed as it is.
            Checkbox(
                checked = checkStatus.value,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.layoutId(ids[0]),
                enabled = enabled,
                colors = CheckboxDefaults.colors(uncheckedColor = Color(uncheckedColor.toULong()))
            )
        }

        // When containsText is false no Text is emitted at all, which matches the Gone visibility
        // above.
        if (containsText.value) {
            Text(
                text = if (text.isNullOrEmpty()) textKey else text,
                modifier = Modifier
                    .layoutId(ids[1])
                    .widthIn(max = screenWidth.dp),
                color = Color(fontColor.toULong()),
                fontSize = fontSize.sp
            )
        }
    }
}
