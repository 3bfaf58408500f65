/*
 * Suspend lambda that passes the view model, scope, model, Gson instance, current accumulated
 * hours and current text to updateForm. It then writes the string updateForm passes back into the
 * text state.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope

internal class ComposeTimeSheetDurationComposeTimeSheetDurationClosure1x1(
    private val viewModel: BaseViewModel?,
    private val scopeUpdate: CoroutineScope,
    private val model: ModelFlex,
    private val gson: JsonParser,
    private val accumulatedHours: State<Double>,
    private val text: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both state values are read once here, so changes made to them while updateForm runs are
        // not seen by this call.
        updateForm(
            viewModel,
            scopeUpdate,
            model,
            gson,
            accumulatedHours.value,
            text.value
        ) { result ->
            text.value = result
        }
    }
}
