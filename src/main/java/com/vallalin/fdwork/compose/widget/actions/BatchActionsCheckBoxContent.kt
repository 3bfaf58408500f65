/*
 * Draws one batch-select control, either a checkbox or a radio-style circle, beside an optional
 * label, and turns its toggle into a batch operation. Selecting writes checkStatus and launches
 * loadBatchSelection in scopeTotalData, which sets selectAll and passes the enabled rows to
 * vmSelector; deselecting calls unSelect. The control shows checked OR checkStatus, so an external
 * checked flag keeps it on even when checkStatus is false. Toggles are ignored while enabled is
 * false.
 */
package com.vallalin.fdwork.compose.widget.actions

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

import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.usecase.FormViewModel

/**
 * Content composable for the batch actions checkbox field.
 * Lays out the check box ("checkBox") and its label ("content") with a ConstraintLayout;
 * clicking the row toggles the batch selection.
 */
internal class BatchActionsCheckBoxContent(
    private val marginTextStart: Int,
    private val dimenTextWidth: Dimension,
    private val hasMarginEnd: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val containsText: MutableState<Boolean>,
    private val checkStatus: MutableState<Boolean>,
    private val circleCheckBox: Boolean,
    private val uncheckedColor: Color,
    private val checked: Boolean,
    private val fontColor: Color,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val scopeTotalData: CoroutineScope,
    private val unSelect: () -> Unit,
    private val getEnabledData: suspend () -> List<Map<String, Any?>>,
    private val selectAll: MutableState<Boolean>,
    private val vmSelector: FormViewModel,
) {

    @Composable
    operator fun invoke() {
        val horizontalMargin = hMargin()
        val textStart = resize(marginTextStart, 375)

        // The ConstraintSet and the layoutId modifiers both use these strings, so they must stay
        // in sync.
        val constraintRefs = arrayOf("checkBox", "content")
        val constraintSet = ConstraintSet {
            val checkBox = createRefFor(constraintRefs[0])
            val content = createRefFor(constraintRefs[1])
            constrain(checkBox) {
                start.linkTo(parent.start, horizontalMargin)
                centerVerticallyTo(parent)
            }
            constrain(content) {
                start.linkTo(checkBox.end, textStart)
                // Without hasMarginEnd the label may reach the parent's end edge.
                end.linkTo(parent.end, if (hasMarginEnd) horizontalMargin else 0.dp)
                centerVerticallyTo(parent)
                // dimenTextWidth applies only when a label is shown; otherwise the content
                // reference wraps content and no child carries it.
                width = if (containsText.value) dimenTextWidth else Dimension.wrapContent
            }
        }

        val onCheckedChange: (Boolean) -> Unit = { selected ->
            if (enabled) {
                checkStatus.value = selected
                // Loading runs in a coroutine, so checkStatus flips at once but vmSelector's
                // selection appears only after getEnabledData returns.
                if (selected) {
                    scopeTotalData.launch {
                        loadBatchSelection(getEnabledData, selectAll, vmSelector)
                    }
                } else {
                    // This is the only deselect path, and checkStatus is already false before it
                    // runs.
                    unSelect()
                }
            }
        }

        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier.then(modifier).clickable {
                if (enabled) {
                    // The row toggles from checkStatus alone, while the control itself toggles
                    // from isChecked. With checked=true and checkStatus=false, tapping the row
                    // selects and loads, but tapping the control deselects.
                    onCheckedChange(!checkStatus.value)
                }
            },
        ) {
            val checkBoxModifier = Modifier.layoutId(constraintRefs[0])
            val isChecked = checked || checkStatus.value
            if (circleCheckBox) {
                RadioButton(
                    selected = isChecked,
                    onClick = { onCheckedChange(!isChecked) },
                    modifier = checkBoxModifier,
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(unselectedColor = uncheckedColor),
                )
            } else {
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = checkBoxModifier,
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(uncheckedColor = uncheckedColor),
                )
            }
            if (containsText.value) {
                // An empty text falls back to textKey, and the label is capped at screenWidth in
                // dp.
                Text(
                    text = text.ifEmpty { textKey },
                    modifier = Modifier.layoutId(constraintRefs[1]).widthIn(max = screenWidth.dp),
                    color = fontColor,
                    fontSize = fontSize.sp,
                )
            }
        }
    }
}
