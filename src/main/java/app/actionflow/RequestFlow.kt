/*
 * Emits exactly one result from a "process" post for the given flow key, chosen by processMode.
 */
package app.actionflow

import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedHashMap

internal class RequestFlow(
    private val processMode: Boolean,
    private val holder: ActionRequestRunner,
    private val flowKey: String,
    private val arguments: List<Map<String, Any?>?>,
) {
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        val result =
            if (processMode) {
                holder.api.postList(flowKey, arguments, "process")
            } else {
                // In single mode, only the first argument map is sent; an empty list or a null
                // first entry sends an empty map instead.
                holder.api.postMap(flowKey, arguments.firstOrNull() ?: LinkedHashMap<String, Any?>(), "process")
            }
        emit(result)
    }
}
