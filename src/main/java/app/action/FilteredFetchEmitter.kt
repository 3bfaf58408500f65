package app.action

import kotlinx.coroutines.flow.FlowCollector
import api.ApiService

/** Emits the result of fetching [key] from [repository] with [params]. */
class FilteredFetchEmitter(
    private val repository: ApiService,
    private val key: String,
    private val params: Map<String, Any?>
) {
    /**
     * Emits exactly one value. If fetch throws, nothing is emitted.
     */
    suspend fun run(collector: FlowCollector<Any?>) {
        collector.emit(repository.fetch(key, params))
    }
}
