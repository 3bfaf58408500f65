/*
 * Performs the API call for the request flow and emits its single ResponseCommon result, choosing
 * the call from the HTTP method.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseCommon
import app.paging.RequestDispatcher
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import network.delete

class ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<*, *>,
    private val request: Map<*, *>,
    private val requestArray: List<*>
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) {
        // Inside run, get, put and post resolve against dispatcher.api, while delete is a separate
        // function that takes that api explicitly.
        dispatcher.api.run {
            // Picks the API call by request method and emits its response
            collector.emit(
                when (method) {
                    HttpMethod.Get -> get(path = path, params = query)
                    // Put sends requestArray as its body, not request, and Get sends only the
                    // query. Every method other than Get, Put and Delete falls back to a POST of
                    // request.
                    HttpMethod.Put -> put(path = path, body = requestArray)
                    HttpMethod.Delete -> delete(
                        api = this,
                        path = path,
                        params = query,
                        body = request
                    )
                    else -> post(path = path, body = request)
                }
            )
        }
    }
}
