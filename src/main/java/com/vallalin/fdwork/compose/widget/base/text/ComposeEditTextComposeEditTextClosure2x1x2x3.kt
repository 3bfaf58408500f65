package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates the compose text state when the response result is a string.
 */
internal class ComposeEditTextComposeEditTextClosure2x1x2x3(
    private val updateModelFlex: (String) -> Unit,
    private val textState: MutableState<String>,
) : FlowCollector<ResponseCommon<Any?>> {
    /**
     * Null and non-string results are ignored. The text state is set before the model callback
     * runs, so both get the same string.
     */
    override suspend fun emit(value: ResponseCommon<Any?>) {
        val result = value.result ?: return
        if (result is String) {
            textState.value = result
            updateModelFlex(result)
        }
    }
}
