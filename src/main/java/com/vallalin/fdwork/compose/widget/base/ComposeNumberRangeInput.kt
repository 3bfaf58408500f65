/*
 * Number range form field: two decimal text boxes, minimum and maximum, separated by a dash. The
 * RequestNumberRangeInput in model.content is created if missing and edited in place on each
 * keystroke. Two remembered text states keep exactly what was typed. Their initial text comes from
 * the injected DecimalFormat, so the stored doubles shape the shown text only when a model is
 * first composed.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.request.common.RequestNumberRangeInput
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import java.text.DecimalFormat
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

// Form field of a number range: minimum and maximum, kept in the model's content as a RequestNumberRangeInput
@Composable
fun ComposeNumberRangeInput(
    viewModel: BaseViewModel?,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String>,
    validate: Int = 0,
    modifier: Modifier = Modifier,
    decimalFormat: DecimalFormat = koinInject(named("KOIN_CREATION_DECIMAL")),
) {
    val hasError = rememberValidateError(model, validate, viewModel)
    // Unlike the texts, this is read on every composition; absent content or content of another
    // type is replaced by a new empty range, so later edits always have a target.
    val range = (model.content as? RequestNumberRangeInput) ?: RequestNumberRangeInput().also { model.content = it }
    // Keyed on model; a null bound starts as empty text.
    val first = remember(model) { mutableStateOf(range.minValue?.let { decimalFormat.format(it) }.orEmpty()) }
    val second = remember(model) { mutableStateOf(range.maxValue?.let { decimalFormat.format(it) }.orEmpty()) }

    Column(modifier = Modifier.then(modifier).fillMaxWidth().padding(horizontal = hMargin())) {
        ComposeTitleText(textKey = model.keyTitle, sauryKeyMap = sauryKeyMap, isMustFill = model.required)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Index 0 edits the minimum and index 1 the maximum; the dash is drawn before the
            // second box.
            listOf(first, second).forEachIndexed { index, state ->
                if (index == 1) ComposeBodyText(text = " - ")
                OutlinedTextField(
                    value = state.value,
                    onValueChange = { text ->
                        state.value = text
                        if (index == 0) range.minValue = text.toDoubleOrNull() else range.maxValue = text.toDoubleOrNull()
                        model.content = range
                    },
                    enabled = model.enabled,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    modifier = Modifier.weight(1f),
                )
            }
        }
        if (hasError) ComposeValidateText(modelFlex = model, sauryKeyMap = sauryKeyMap)
    }
}
