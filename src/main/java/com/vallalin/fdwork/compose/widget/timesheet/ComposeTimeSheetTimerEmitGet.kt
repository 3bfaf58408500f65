/*
 * Flow-builder body that performs one request and emits its single response to the collector. The
 * HTTP method decides which API call runs and which of query, request or requestArray it sends;
 * the other arguments go unused for that call.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import com.vallalin.fdwork.model.response.ResponseCommon
import app.paging.RequestDispatcher
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector

class ComposeTimeSheetTimerComposeTimeSheetTimerButtonInvokeSuspendInlinedEmitGetDefaultClosure3x1x1x1x1x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any?>,
    private val requestArray: List<Map<String, Any?>>
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) {
        // Any method other than GET, POST_ARRAY or POST_WITH_QUERY falls through to a plain post
        // of the request map.
        collector.emit(
            when (method) {
                HttpMethod.GET -> {
                    dispatcher.api.get(path, query)
                }

                HttpMethod.POST_ARRAY -> {
                    dispatcher.api.postArray(path, requestArray)
                }

                HttpMethod.POST_WITH_QUERY -> {
                    dispatcher.api.postWithQuery(path, query, request)
                }

                else -> dispatcher.api.post(path, request)
            }
        )
    }
}
