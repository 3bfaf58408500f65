package app.action

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector

// Passes a response's list payload (kind 0) or map payload (other kinds) to the action when it is present.
class ResponseCollector(
    private val kind: Int,
    private val action: suspend (Any) -> Unit,
) : FlowCollector<ResponseCommon<*>> {
    override suspend fun emit(value: ResponseCommon<*>) {
        when (kind) {
            // A null response skips the action; a non-null payload of the other shape throws
            // ClassCastException.
            0 -> (value.response as List<*>?)?.let { action(it) }
            else -> (value.response as HashMap<*, *>?)?.let { action(it) }
        }
    }
}
