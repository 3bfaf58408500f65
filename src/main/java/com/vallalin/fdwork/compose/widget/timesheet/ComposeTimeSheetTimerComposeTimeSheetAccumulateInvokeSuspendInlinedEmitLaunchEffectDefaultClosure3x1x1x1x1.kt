/*
 * Emits exactly one response into the flow collector and picks the API call from the HTTP method.
 * GET sends only the query, and POST_ARRAY sends only the array body. UPLOAD sends the query and
 * the request map together, and any other method posts the request map.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

class ComposeTimeSheetTimerComposeTimeSheetAccumulateInvokeSuspendInlinedEmitLaunchEffectDefaultClosure3x1x1x1x1(
        private val method: HttpMethod,
        private val requestDispatcher: RequestDispatcher,
        private val path: String,
        private val query: Map<String, Any?>,
        private val request: Map<String, Any?>,
        private val requestArray: List<Any?>
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) = collector.emit(
            when (method) {
                HttpMethod.GET -> {
                    requestDispatcher.api.get(path, query)
                }

                HttpMethod.POST_ARRAY -> {
                    requestDispatcher.api.postArray(path, body = requestArray)
                }

                HttpMethod.UPLOAD -> {
                    requestDispatcher.api.sendRequest(path, query, request)
                }

                else -> {
                    requestDispatcher.api.post(path, body = request)
                }
            }
    )
}
