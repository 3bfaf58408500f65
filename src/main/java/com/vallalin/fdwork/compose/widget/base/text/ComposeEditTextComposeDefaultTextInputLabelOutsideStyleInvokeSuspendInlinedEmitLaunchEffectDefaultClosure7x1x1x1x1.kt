/*
 * Makes one API call chosen by the HTTP method and emits its response as the flow's single value.
 */
package com.vallalin.fdwork.compose.widget.base.text

import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

/**
 * Sends the request for [path] according to [method] and emits the response.
 */
class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleInvokeSuspendInlinedEmitLaunchEffectDefaultClosure7x1x1x1x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any>,
    private val request: Map<String, Any>,
    private val requestArray: List<Any>,
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) {
        // An exception from the call propagates out of invoke, and nothing is emitted.
        collector.emit(
            when (method) {
                // Methods other than GET, POST and PUT fall through to a body-only post without
                // the query.
                HttpMethod.GET -> dispatcher.api.get(path, query)
                // POST sends both the query and the request map.
                HttpMethod.POST -> dispatcher.api.request(path, query, request)
                // PUT sends only the list body and ignores the query and the request map.
                HttpMethod.PUT  -> dispatcher.api.postArray(path, requestArray)
                else -> dispatcher.api.post(path, request)
            }
        )
    }
}
