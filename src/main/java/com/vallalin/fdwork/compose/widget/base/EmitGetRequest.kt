/*
 * Makes one API call through repoModel.api, chosen by HTTP method, and emits its ResponseCommon
 * into the flow for a downstream collector.
 */
package com.vallalin.fdwork.compose.widget.base

import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon

suspend fun FlowCollector<ResponseCommon<*>>.emitGetRequest(
    method: HttpMethod,
    repoModel: RequestDispatcher,
    path: String,
    query: Map<String, String>,
    request: Map<String, Any?>,
    requestArray: List<*>
) {
    // Any method that is not listed falls through to the else branch, which POSTs the request map.
    emit(
        when (method) {

            // GET sends only the query, and request and requestArray are ignored.
            HttpMethod.GET -> {
                repoModel.api.get(
                    path,
                    query
                )
            }

            HttpMethod.POST -> {

                repoModel.api.post(
                    path,
                    request
                )
            }

            // To process array of data
            HttpMethod.PUT -> {

                // The request map is ignored here, and only the list is sent as the body.
                repoModel.api.put(
                    path,
                    requestArray
                )
            }

            HttpMethod.DELETE -> {

                // DELETE is the only branch that sends both the query and the request map.
                repoModel.api.delete(
                    path,
                    query,
                    request
                )
            }

            else -> repoModel.api.post(
                path,
                request
            )
        }
    )
}
