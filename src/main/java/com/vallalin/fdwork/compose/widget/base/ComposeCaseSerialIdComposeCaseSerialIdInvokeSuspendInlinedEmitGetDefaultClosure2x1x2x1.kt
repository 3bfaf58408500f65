/*
 * Sends the request chosen by method through dispatcher.api and emits the single ResponseCommon it
 * returns. GET sends query, POST_ARRAY sends requestArray and PUT sends both query and request.
 * Every other method falls back to post with request, so each call uses only some of the
 * constructor's arguments.
 */
package com.vallalin.fdwork.compose.widget.base

import http.HttpMethod
import app.paging.RequestDispatcher
import kotlinx.coroutines.flow.FlowCollector
import com.vallalin.fdwork.model.response.ResponseCommon

internal class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any?>,
    private val requestArray: List<Any?>,
) : suspend (FlowCollector<ResponseCommon<Any?>>) -> Unit {

    /**
     * Emits one value per collection. An exception from the api call is not caught here, so it
     * surfaces in the flow and reaches any downstream catch.
     */
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>) {
        collector.emit(
            when(method) {
                HttpMethod.GET -> {
                    dispatcher.api.get(
                        path,
                        query
                    )
                }
                HttpMethod.POST_ARRAY -> {
                    dispatcher.api.postArray(
                        path,
                        requestArray
                    )
                }
                HttpMethod.PUT -> {
                    dispatcher.api.put(
                        path,
                        query,
                        request
                    )
                }
                else -> {
                    dispatcher.api.post(
                        path,
                        request
                    )
                }
            }

        )
    }
}
