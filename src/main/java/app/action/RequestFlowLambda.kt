/*
 * Sends one request whose kind is chosen by the method string and emits the result into a flow
 * collector.
 */
package app.action

import app.paging.RequestDispatcher as ActionRequestHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that sends the request with the configured method and emits the response.
 */
class RequestFlowLambda(
    method: String,
    apiService: ActionRequestHelper,
    builtUrl: String,
    itemsList: List<Any?>
) {
    private val method = method
    private val requestHelper = apiService
    private val builtUrl = builtUrl
    private val itemsList = itemsList

    /**
     * POST sends the first list item as a map body, or null when the list is empty. POST_ARRAY
     * sends the whole list, and any other method does a plain request by URL.
     */
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val data = when (method) {
            "POST" -> requestHelper.api.postMap(builtUrl, itemsList.firstOrNull() as Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>?)
            "POST_ARRAY" -> requestHelper.api.postList(builtUrl, itemsList)
            else -> requestHelper.api.requestByUrl(builtUrl)
        }

        // One value is emitted per call; a failing request throws before this point.
        collector.emit(data)
    }
}
