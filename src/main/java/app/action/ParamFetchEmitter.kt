package app.action

import kotlinx.coroutines.flow.FlowCollector
import api.ApiService
import java.util.HashMap

/** Emits the result of fetching [key] from [repository] with an empty parameter map. */
class ParamFetchEmitter(
    private val repository: ApiService,
    private val key: String
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        // Each call builds its own empty map, so no parameters carry over between runs.
        val params: MutableMap<String, String> = HashMap()
        collector.emit(repository.fetchParams(key, params))
    }
}
