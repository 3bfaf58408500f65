package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

/**
 * Performs a network request according to [method] and emits the response through the collector.
 *
 * @param method The HTTP method to use.
 * @param path The API endpoint path to request.
 * @param query Query parameters for the request.
 * @param request Body content for the request.
 * @param requestArray List of objects for requests with an array body.
 */
internal class ComposePopupSortingComposePopupSortingAndAdvanceSearchInvokeSuspendLambdaInlinedEmitLaunchEffectDefaultClosure3x1x1x1x1x1(
    private val method: HttpMethod,
    private val requestDispatcher: RequestDispatcher,
    private val path: String,
    private val query: MutableMap<String, Any?>?,
    private val request: MutableMap<String, Any?>?,
    private val requestArray: List<Any>,
) : suspend (FlowCollector<ResponseCommon<Any?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>) {
        // Each invocation makes one request and emits one response. A failing call throws out of
        // invoke and emits nothing. Methods not listed fall back to a plain POST with the map
        // body.
        collector.emit(
            when (method) {
                HttpMethod.GET -> requestDispatcher.api.get(
                    path = path,
                    query = query,
                )
                HttpMethod.POST -> requestDispatcher.api.post(
                    path = path,
                    body = request,
                )
                // Only POST_ARRAY sends requestArray; the map bodies are not used here.
                HttpMethod.POST_ARRAY -> requestDispatcher.api.postArray(
                    path = path,
                    body = requestArray,
                )
                // This sends both the query and the body. GET sends only the query, and POST only
                // the body.
                HttpMethod.POST_WITH_QUERY -> requestDispatcher.api.request(
                    path,
                    query,
                    request,
                )
                else -> requestDispatcher.api.post(path, request)
            }
        )
    }
}
