package app.action

import api.ApiService
import a5.FlowCollector

/** Emits the result of fetching [key] from [repository] with [params]. */
class FilteredFetchEmitter(
    private val repository: ApiService,
    private val key: String,
    private val params: Map<String, Any?>
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        collector.emit(repository.fetch(key, params))
    }
}
