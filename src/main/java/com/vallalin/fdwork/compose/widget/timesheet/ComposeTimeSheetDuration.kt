/*
 * Shows a time-sheet field where the user types or steps a number of hours, and writes that value
 * back into the view model's JSON form data. Typed text is filtered on each change, then rounded
 * and clamped when the field loses focus or a step button is used. Each commit goes through
 * updateForm, which works on the IO dispatcher. It rebuilds a result map from the view model's
 * config, stores the hours, a millisecond total, the start time and the end time into that map and
 * the "info" map, and then passes both model and map to a block on the main dispatcher. A
 * LaunchedEffect receives the same arguments once, on first composition, with the state holders in
 * place of plain values.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.handler.base.handlerMinAccumulateHours
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.compose.widget.base.text.ComposeDefaultTextInputLabelOutsideStyle
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.ceilUp
import com.vallalin.fdwork.template.base.getHmsFormat
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import org.koin.compose.koinInject
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

@Composable
fun ComposeTimeSheetDuration(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
    dayInMillis: Int = 0,
) {
    // The state object is kept as well as the delegate so the LaunchedEffect block can read the
    // current text later instead of the value captured now.
    val textState = remember { mutableStateOf("") }
    var text by textState

    val handlerRules = handlerRules(model, dayInMillis)
    val validate = rememberValidateError(model, dayInMillis)

    // The delegate holds the latest focus flag; its state object is also handed to the trailing
    // content block.
    val loseFocusState = remember { mutableStateOf(false) }
    var loseFocus by loseFocusState
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()

    var dialog by remember { mutableStateOf(ModelAlertDialog()) }

    // Upper bound for the clamp in onHoursChanged, so a committed value never exceeds 23.9 hours.
    val max = 23.9
    var keyboardType by remember { mutableStateOf(KeyboardType.Decimal) }
    val scopeUpdate = rememberCoroutineScope()
    val gson = koinInject<JsonParser>()

    val minAccumulateHours = handlerMinAccumulateHours()
    val condition = handlerRuleByType(model, "minAccumulateHours")

    // Accepts only (optionally signed) decimal input
    val onInputChanged: (String) -> Unit = { newValue ->
        if (Pattern.compile("^(-)?[0-9]*+((\\.[0-9]*?)?)|(\\.)?").matcher(newValue).matches()) {
            text = newValue
        }
    }

    // Falls back to minAccumulateHours while text is not a number, e.g. "", "-" or "."; it is
    // recomputed whenever text or minAccumulateHours changes.
    val currentHoursState = remember(text, minAccumulateHours) {
        derivedStateOf { text.toDoubleOrNull() ?: minAccumulateHours }
    }
    val currentHours by currentHoursState

    val onHoursChanged: (String) -> Unit = { newHours ->
        text = newHours.toDoubleOrNull()?.toBigDecimalUp(1)?.coerceIn(
            condition?.condition?.toDoubleOrNull() ?: minAccumulateHours, max
        )?.toString() ?: minAccumulateHours.toBigDecimalUp(1).toString()
        updateForm(viewModel, scopeUpdate, model, gson, currentHours, text) {
            text = it
        }
    }

    // Steps by multiples of minAccumulateHours from the current number; with 0.5 and text "2.0",
    // step 1 gives "2.5" and step -1 gives "1.5", both then clamped by onHoursChanged.
    val updateHours: (Int) -> Unit = { step ->
        onHoursChanged(((text.toDoubleOrNull() ?: minAccumulateHours) + step * minAccumulateHours).toString())
    }

    val showAlert = remember(currentHours, minAccumulateHours, text, condition) {
        derivedStateOf {
            // The same condition value that sets the clamp's lower bound is the alert threshold
            // here; without it, minAccumulateHours is used.
            val maxHours = condition?.condition?.toDoubleOrNull()

            if (maxHours == null) {
                currentHours.toBigDecimalUp(1) > minAccumulateHours
            } else {
                currentHours.toBigDecimalUp(1) > maxHours
            }
        }
    }

    handlerRuleByType(model, "style")

    // The Unit key runs this only when the field first enters composition; it is not restarted
    // when text or hours change.
    LaunchedEffect(
        Unit,
        ComposeTimeSheetDurationComposeTimeSheetDurationClosure1x1(
            viewModel, scopeUpdate, model, gson, currentHoursState, textState
        )
    )

    ComposeDefaultTextInputLabelOutsideStyle(
        viewModel = viewModel,
        modifier = Modifier.then(modifier),
        modifierEditText = Modifier.padding(resize(12, 375)),
        model = model,
        bringIntoViewRequester = bringIntoViewRequester,
        focusRequester = focusRequester,
        keyboardType = keyboardType,
        coroutineScope = coroutineScope,
        value = text,
        alertDialog = dialog,
        handlerRules = handlerRules,
        validate = validate,
        onFocusChanged = { focused ->
            val wasFocused = loseFocus
            loseFocus = focused
            if (wasFocused && !loseFocus) {
                onHoursChanged(text)
            }
        },
        valueOnBack = {
            onInputChanged(it)
        },
        onValueChange = { onInputChanged(it) },
        supportText = { ComposeTimeSheetDurationComposeTimeSheetDurationClosure5(handlerRules, updateHours, showAlert).invoke(this) },
        trailingContent = { ComposeTimeSheetDurationComposeTimeSheetDurationClosure6(
            updateHours, loseFocusState, handlerRules, focusManager
        ).invoke() },
        trailingIconVector = ImageVector.vectorResource(R.drawable.ic_action_timer),
    )
}

internal fun updateForm(
    viewModel: BaseViewModel? = null,
    scopeUpdate: CoroutineScope,
    model: ModelFlex,
    gson: JsonParser,
    accumulatedHours: Double,
    text: String,
    onTextChanged: (String) -> Unit,
) {
    // All map reads and writes below happen off the main thread; model.content is also set here,
    // before the switch to Main.
    scopeUpdate.launch(Dispatchers.IO) {
        var keyOutput = model.keyOutput
        val info = viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>

        // Once businessHourInit is set, or when flowState is exactly "Approved", "hoursWorked"
        // inside the output template is replaced with the model's textKey.
        if (viewModel?.businessHourInit == true) {
            keyOutput = keyOutput?.replace("hoursWorked", model.textKey ?: "hoursWorked")
        } else {
            val flowState = getFieldValue(info, "flowState")?.toString()

            if (Regex("Approved").matches(flowState.orEmpty())) {
                keyOutput = keyOutput?.replace("hoursWorked", model.textKey ?: "hoursWorked")
            }
        }

        val jsonString = arrangeConfigString(
            config = keyOutput,
            configJsonMap = viewModel?.configJsonMap,
            info = viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>
        )

        jsonString?.let {
            (gson.fromJson(it, HashMap::class.java) as? MutableMap<String, Any?>)?.let {
                result ->
                var hoursWorked = accumulatedHours

                val key = model.textKey ?: "hoursWorked"

                // Empty text means nothing was entered yet, so the stored value, or
                // accumulatedHours if it is missing or "", is sent back as the new text instead of
                // being overwritten.
                if (text.isEmpty()) {
                    onTextChanged((getFieldValue(result, key)?.takeIf { it != "" } ?: hoursWorked).toString())
                } else {
                    info.setFieldValue(key, hoursWorked)
                    result.setFieldValue(key, hoursWorked)
                }
                // Whatever the result map now holds under the key wins over accumulatedHours for
                // every value derived below.
                hoursWorked = getFieldValue(result, key)?.toString()?.toDoubleOrNull() ?: hoursWorked

                val fieldValue = getFieldValue(result, "startTime")
                val startTime = if (fieldValue != null) {
                    val time = fieldValue.toString()
                    if (time.isNotEmpty()) time else "00:00:00"
                } else {
                    "00:00:00"
                }

                // Hours become milliseconds: 1.5 hours gives 1.5 × 3,600 × 1000 = 5,400,000.
                val accumulatedTime =
                    hoursWorked.times(3_600).times(1000).ceilUp(1)

                info.setFieldValue("accumulatedTime", accumulatedTime)
                result.setFieldValue("accumulatedTime", accumulatedTime)

                // get end time
                val parsedTime: Date? = getHmsFormat().parse(startTime)
                if (parsedTime != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = parsedTime
                    // Minutes are truncated to an Int: 1.5 hours adds 90 minutes, so a start of
                    // 08:00:00 gives 09:30:00, and 1.51 hours also adds only 90.
                    calendar.add(Calendar.MINUTE, hoursWorked.times(60).toInt())

                    val updatedTime = calendar.time
                    updatedTime?.let {
                        val formattedEndTime = getHmsFormat().format(it)
                        formattedEndTime?.let {
                            // The end time is written only to the info map, not to the result map.
                            info.setFieldValue("endTime", formattedEndTime)
                        }
                    }
                }

                val temp = getFieldValue(result, key)?.toString()

                // Fills the key only when the result still has no value for it, which can happen
                // when text was empty and no value was stored.
                if (temp.isNullOrEmpty()) {
                    info.setFieldValue(key, hoursWorked.ceilUp(1))
                    result.setFieldValue(key, hoursWorked.ceilUp(1))
                }

                // A businessHours entry that differs from the one in info is overwritten with the
                // hours and sets businessHourInit, so later calls take the first textKey branch.
                if (result.keys.contains("businessHours") &&
                    getFieldValue(result, "businessHours") != getFieldValue(info, "businessHours")
                ) {
                    info.setFieldValue("businessHours", hoursWorked.ceilUp(1))
                    result.setFieldValue("businessHours", hoursWorked.ceilUp(1))

                    viewModel?.businessHourInit = true
                }

                // Keeps the "00:00:00" default used above in both maps when the result has no
                // start time.
                if (getFieldValue(result, "startTime")?.toString().isNullOrEmpty()) {
                    info.setFieldValue("startTime", startTime)
                    result.setFieldValue("startTime", startTime)
                }

                Logger.log("hoursWorked =========================== $hoursWorked")
                Logger.log("text =========================== $text")
                Logger.log("result =========================== $result")

                model.content = hoursWorked
                withContext(Dispatchers.Main, ComposeTimeSheetDurationUpdateFormClosure1x2x6(model, result))
            }
        }
    }
}
