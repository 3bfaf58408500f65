package app.actionflow

import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedHashMap

internal class RequestFlow(
    private val processMode: Boolean,
    private val holder: ActionFlowDispatcher,
    private val flowKey: String,
    private val arguments: List<Map<String, Any?>?>,
) {
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        val result =
            if (processMode) {
                holder.repository.requestList(flowKey, arguments, "process")
            } else {
                holder.repository.request(flowKey, arguments.firstOrNull() ?: LinkedHashMap<String, Any?>(), "process")
            }
        emit(result)
    }
}
