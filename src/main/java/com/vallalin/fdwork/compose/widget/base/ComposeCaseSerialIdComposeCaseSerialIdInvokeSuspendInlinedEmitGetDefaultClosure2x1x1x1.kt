/*
 * Sends one request through the dispatcher's api and emits its response to a flow collector. The
 * constructor holds the method and all request inputs, and invoke chooses the api call from the
 * method.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector
import http.HttpMethod
import app.paging.RequestDispatcher

// Sends the request with the given method and emits the response.
class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x1x1(
    private val method: HttpMethod,
    private val requestDispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>?,
    private val request: Map<String, Any?>?,
    private val requestArray: List<Any?>?
) : suspend (FlowCollector<ResponseCommon<Any?>>) -> Unit {
    /**
     * Each call gets only its own inputs: GET takes query, POST_ARRAY takes requestArray,
     * POST_WITH_QUERY takes query and request, and any other method posts request alone.
     */
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>) = collector.emit(
        when (method) {
            HttpMethod.GET -> requestDispatcher.api.getWithQuery(path, query)
            HttpMethod.POST_ARRAY -> requestDispatcher.api.postArray(path, requestArray)
            HttpMethod.POST_WITH_QUERY -> requestDispatcher.api.call(path, query, request)
            else -> requestDispatcher.api.post(path, request)
        }
    )
}
