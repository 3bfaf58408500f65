/*
 * Date form fields bound to a ModelFlex: a single date stored as formatted text, and a start/end
 * range stored as a RequestDateRangeInput. Each draws a title, one or two DateField rows and, when
 * rememberValidateError reports an error, the validation text. DateField shows the text or a
 * placeholder key. If the model is enabled, a click opens a Material3 date picker dialog, and
 * confirming hands the caller a Date. The caller writes that Date back into its local state and
 * into model.content. Wherever a date is formatted or parsed, the model's own dateFormat wins over
 * the shared default.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.base.dateFormat
import com.vallalin.fdwork.template.base.parse
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.Date
import java.util.TimeZone

// Form field of one date: the model's content is the date written in the model's format
@Composable
fun ComposeDatePicker(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String>,
    validate: Int = 0,
) {
    // The error flag depends on the model, the validate counter and the view model, and only
    // decides whether the validation text appears below the field.
    val hasError = rememberValidateError(model, validate, viewModel)
    // DateField makes the same format choice, so the text written here can be parsed back when the
    // dialog opens.
    val format = model.dateFormat ?: dateFormat
    // Keyed on model, so a different model object starts from its own content; non-text content is
    // shown through toString, and null content becomes an empty string.
    val text = remember(model) { mutableStateOf(model.content?.toString().orEmpty()) }

    Column(modifier = Modifier.then(modifier).padding(horizontal = hMargin())) {
        ComposeTitleText(textKey = model.keyTitle, sauryKeyMap = sauryKeyMap, isMustFill = model.required)
        // An empty text is passed as null so DateField shows the placeholder key instead of a
        // blank row.
        DateField(text.value.ifEmpty { null }, model, sauryKeyMap) { date ->
            text.value = format.format(date)
            // The shown state, model.content and the optional updateField listener all receive the
            // same formatted string.
            model.content = text.value
            model.updateField?.invoke(text.value)
        }
        if (hasError) ComposeValidateText(modelFlex = model, sauryKeyMap = sauryKeyMap)
    }
}

// Form field of a date range: the model's content is a RequestDateRangeInput
@Composable
fun ComposeDateRangePicker(
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String>,
    modifier: Modifier = Modifier,
    validate: Int = 0,
) {
    // Unlike the single-date field, the error check here is called without a view model.
    val hasError = rememberValidateError(model, validate)
    val format = model.dateFormat ?: dateFormat
    // Missing content or content of another type is replaced at once by a fresh empty range stored
    // into model.content, so the model holds the same object this field edits.
    val range = remember(model) {
        mutableStateOf((model.content as? RequestDateRangeInput) ?: RequestDateRangeInput().also { model.content = it })
    }

    Column(modifier = Modifier.then(modifier).fillMaxWidth().padding(horizontal = hMargin())) {
        ComposeTitleText(textKey = model.keyTitle, sauryKeyMap = sauryKeyMap, isMustFill = model.required)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A side is formatted only when its date is set; a null date gives null text and so
            // the placeholder. Weight 1 on both fields splits the row evenly around the dash.
            DateField(range.value.startDate?.let { format.format(it) }, model, sauryKeyMap, Modifier.weight(1f)) {
                // A new range with only the start replaced is put into state so the change
                // recomposes, and the same object replaces model.content.
                range.value = range.value.copy(startDate = it).also { r -> model.content = r }
            }
            ComposeBodyText(text = " - ")
            DateField(range.value.endDate?.let { format.format(it) }, model, sauryKeyMap, Modifier.weight(1f)) {
                range.value = range.value.copy(endDate = it).also { r -> model.content = r }
            }
        }
        if (hasError) ComposeValidateText(modelFlex = model, sauryKeyMap = sauryKeyMap)
    }
}

// The shown date (or the placeholder); a click opens the date picker dialog
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DateField(
    text: String?,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String>,
    modifier: Modifier = Modifier,
    onConfirm: (Date) -> Unit,
) {
    // Dialog visibility is local to each field and is not keyed, so it survives changes to the
    // text.
    val open = remember { mutableStateOf(false) }
    // Clicks do nothing while the model is disabled. The placeholder key is used only when text is
    // null, and the model's placeholderKey wins over the default key.
    ComposeBodyText(
        modifier = modifier.clickable(enabled = model.enabled) { open.value = true }.padding(vertical = semiVMargin()),
        text = text,
        textKey = if (text == null) model.placeholderKey ?: "PleaseSelect" else null,
        sauryKeyMap = sauryKeyMap,
    )
    if (open.value) {
        // This is the same format choice the callers make, so the text they produced parses here.
        val local = model.dateFormat ?: dateFormat
        // This UTC copy of the pattern exists because the picker works in UTC-midnight millis.
        // Parsing the shown text in UTC keeps the picker on the same calendar day whatever the
        // device zone is.
        val utc = java.text.SimpleDateFormat(local.toPattern())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The initial selection is read only when the dialog first opens; if parsing gives null,
        // the picker starts with nothing selected.
        val state = rememberDatePickerState(initialSelectedDateMillis = text?.parse(utc)?.time)
        // Dismissing, Cancel and Confirm all close the dialog, but only Confirm reports a date.
        // Confirm formats the picked millis as text in UTC and parses that text again with the
        // local-zone format, so the callback gets local midnight of the picked day. No selection,
        // or a failed parse, reports nothing.
        DatePickerDialog(
            onDismissRequest = { open.value = false },
            confirmButton = {
                TextButton(onClick = {
                    open.value = false
                    state.selectedDateMillis?.let { millis -> utc.format(Date(millis)).parse(local)?.let(onConfirm) }
                }) { ComposeBodyText(textKey = "Confirm", sauryKeyMap = sauryKeyMap) }
            },
            dismissButton = {
                TextButton(onClick = { open.value = false }) { ComposeBodyText(textKey = "Cancel", sauryKeyMap = sauryKeyMap) }
            },
        ) { DatePicker(state = state) }
    }
}
