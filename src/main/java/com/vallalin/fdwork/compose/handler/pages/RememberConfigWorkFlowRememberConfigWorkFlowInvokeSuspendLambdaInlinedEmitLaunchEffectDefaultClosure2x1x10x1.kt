/*
 * Performs one request through the dispatcher's api, choosing the call from method, and emits that
 * single response to the collector. As a suspend function value taking a FlowCollector, it has the
 * shape of a flow body.
 */
package com.vallalin.fdwork.compose.handler.pages

import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

/**
 * Issues the request that matches [method] and emits its response.
 */
class RememberConfigWorkFlowRememberConfigWorkFlowInvokeSuspendLambdaInlinedEmitLaunchEffectDefaultClosure2x1x10x1<T : Any>(
    private val method: HttpMethod,
    private val viewModel: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any>?,
    private val request: Map<String, Any>,
    private val requestArray: List<Any>,
) : suspend (FlowCollector<ResponseCommon<T>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<T>>) {
        // Each verb sends a different payload: GET sends only query, POST only request, PUT only
        // requestArray, and DELETE both query and request. Any other method falls back to POST
        // with request.
        val result = when (method) {
            HttpMethod.GET -> viewModel.api.get(path, query)
            HttpMethod.POST -> viewModel.api.post(path, request)
            HttpMethod.PUT -> viewModel.api.put(path, requestArray)
            HttpMethod.DELETE -> viewModel.api.delete(path, query, request)
            else -> viewModel.api.post(path, request)
        }

        // The cast is unchecked because T is erased at runtime.
        collector.emit(result as ResponseCommon<T>)
    }
}
