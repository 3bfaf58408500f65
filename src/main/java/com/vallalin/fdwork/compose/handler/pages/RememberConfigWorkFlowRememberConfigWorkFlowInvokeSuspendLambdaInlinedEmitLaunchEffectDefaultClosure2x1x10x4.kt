/*
 * Wraps a stored HTTP method and its request parts as a flow body. When invoked with a collector,
 * it picks one call on the dispatcher's api by method and emits that call's response once. Any
 * method not matched below emits nothing, so the flow completes empty.
 */
package com.vallalin.fdwork.compose.handler.pages

import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

/**
 * Flow body that performs the request matching [method] and emits its response.
 */
class RememberConfigWorkFlowRememberConfigWorkFlowInvokeSuspendLambdaInlinedEmitLaunchEffectDefaultClosure2x1x10x4(
    private val method: HttpMethod,
    private val requestDispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any>,
    private val requestArray: List<Map<String, Any>>,
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) {
        when (method) {
            // GET sends only path and query. The request map and requestArray are ignored here.
            HttpMethod.GET -> {
                collector.emit(
                    requestDispatcher.api.get(
                        path,
                        query,
                    )
                )
            }
            HttpMethod.POST -> {
                collector.emit(
                    requestDispatcher.api.post(
                        path,
                        request,
                    )
                )
            }
            // requestArray is read only in this branch. Every other branch leaves it unused.
            HttpMethod.POST_LIST -> {
                collector.emit(
                    requestDispatcher.api.postList(
                        path,
                        requestArray,
                    )
                )
            }
            // This is the only branch that passes both query and request, as named arguments to
            // callApi.
            HttpMethod.MULTIPART_POST -> {
                collector.emit(
                    requestDispatcher.api.callApi(
                        path = path,
                        query = query,
                        request = request,
                    )
                )
            }
            else -> {}
        }
    }
}
