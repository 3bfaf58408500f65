/*
 * Turns raw result maps into flow actions, publishes them as the workflow state, then marks the
 * fetch complete on the main dispatcher.
 */
package com.vallalin.fdwork.compose.handler.pages

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.response.setting.FlowAction
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.handleResultGet(
    configWorkflow: MutableState<ResponseFlowStateList?>,
    vmScaffold: BaseViewModel,
    result: List<Map<String, Any>>,
) {
    val listFlowEntity: MutableList<FlowAction> =
        result.map {
            // A missing key gives a null field instead of failing, so {"value": 3} becomes
            // FlowAction(name = null, value = "3").
            val value = it["value"]?.toString()
            val displayText = it["displayText"]?.toString()
            FlowAction(name = displayText, value = value)
        }.toMutableList()

    // The same list instance fills all three fields, so a change made through one field shows in
    // the others.
    configWorkflow.value = ResponseFlowStateList(
        approvers = listFlowEntity,
        recipients = listFlowEntity,
        buttons = listFlowEntity,
    )
    withContext(Dispatchers.Main) {
        setCompleteState(vmScaffold)
    }
}
