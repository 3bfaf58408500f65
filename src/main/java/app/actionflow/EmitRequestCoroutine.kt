/*
 * Runs the owner's API request for url and params and emits the result into a flow collector.
 */
package app.actionflow

import kotlinx.coroutines.flow.FlowCollector as j_2

class EmitRequestCoroutine(
    private val owner: ActionRequestRunner,
    private val url: String,
    private val params: HashMap<String, Any>
) {
    suspend fun emitTo(collector: j_2<Any?>) {
        collector.emit(owner.api.request(url, params))
    }
}
