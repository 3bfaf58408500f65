package app.actionflow

import http.HttpMethod
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector

/**
 * Captures the request context for fetching data through a repository.
 *
 * @param repository The RequestDispatcher instance that manages API calls and state.
 * @param url The target endpoint URL.
 * @param params Query parameters passed to the API call.
 */
class FetchFlow(
    private val repository: RequestDispatcher,
    private val url: String?,
    private val headers: HashMap<String, String>?,
    private val params: HashMap<String, String>?,
    private val files: ArrayList<Any?>?
) {

    /**
     * Fetches response data and emits it to the provided [flowCollector].
     */
    suspend operator fun invoke(flowCollector: FlowCollector<ResponseCommon<*>?>) {
        val method = HttpMethod.GET
        // Emits exactly one value, the result of fetch with url and params, which may be null.
        flowCollector.emit(repository.api.fetch(url, params))
    }
}
