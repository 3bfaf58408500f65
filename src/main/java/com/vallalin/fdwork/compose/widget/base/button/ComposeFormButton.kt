/*
 * Chooses how to render a form button from the "style" rule that handlerRuleByType returns for the
 * model. The style "splitTimesheet" hands off to ComposeTimeSheetSplitButton, and every other case
 * draws a fixed 20 dp blue box.
 */
package com.vallalin.fdwork.compose.widget.base.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetSplitButton
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

@Composable
fun ComposeFormButton(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    list: MutableList<ModelFlex>? = null,
    model: ModelFlex,
    weight: Int = 0
) {
    // The result may be null, and then the safe call makes the comparison false, so the else
    // branch runs.
    val type = handlerRuleByType(model, "style")

    // In the else branch, background and size come before the caller's modifier, so they are
    // applied ahead of it.
    if (type?.style == "splitTimesheet") {
        // The caller's modifier gets extra vertical padding; viewModel, list, model and weight
        // pass through unchanged.
        ComposeTimeSheetSplitButton(
            modifier
                .padding(vertical = resize(15, 375)),
            viewModel,
            list,
            model,
            weight
        )
    }

    else
        Box(
            modifier = Modifier
                .background(Color.Blue)
                .size(20.dp)
                .then(modifier)
        )
}
