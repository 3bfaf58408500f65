/*
 * Flow body that makes one request through owner.api and emits that single ResponseCommon. Path,
 * query, request map and request list are fixed at construction, and each method uses only the
 * parts it needs.
 */
package com.vallalin.fdwork.compose.widget.base

import codec.put
import com.vallalin.fdwork.model.response.ResponseCommon
import common.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import request.RequestParametersBase

class ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x1x1(
    private val method: HttpMethod,
    private val owner: RequestParametersBase<*>,
    private val path: String,
    private val query: Map<String, Any>,
    private val request: Map<String, Any>,
    private val requestArray: List<Any>
) : suspend (FlowCollector<ResponseCommon>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon>) {
        // Picks the API call by HTTP method and emits its response.
        val result = when (method) {
            // GET sends only the query, and both bodies are ignored.
            HttpMethod.GET -> owner.api.get(path, query)

            // PATCH sends the list body rather than the map.
            HttpMethod.PATCH -> owner.api.patch(path, requestArray)
            // PUT is the only branch that sends both the query and the map body.
            HttpMethod.PUT -> owner.api.put(path, query, request)

            else -> owner.api.post(path, request)
        }

        collector.emit(result)
    }
}
