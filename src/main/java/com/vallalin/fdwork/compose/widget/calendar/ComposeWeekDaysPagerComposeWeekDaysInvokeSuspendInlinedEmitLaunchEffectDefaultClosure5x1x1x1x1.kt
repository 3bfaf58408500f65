/*
 * Wraps one HTTP call as a suspend function that takes a flow collector. Invoking it picks the api
 * call that matches the stored method and emits that single response to the collector.
 */
package com.vallalin.fdwork.compose.widget.calendar

import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

class ComposeWeekDaysPagerComposeWeekDaysInvokeSuspendInlinedEmitLaunchEffectDefaultClosure5x1x1x1x1(
    private val method: HttpMethod,
    private val requestDispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, String?>,
    private val request: Map<String, Any?>,
    private val requestArray: List<Any>
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) = collector.emit(
        when (method) {
            HttpMethod.GET -> requestDispatcher.api.get(path, query)
            HttpMethod.POST -> requestDispatcher.api.post(path, request)
            HttpMethod.POST_ARRAY -> requestDispatcher.api.postArray(path, requestArray)
            // POST_WITH_PARAM sends both the query map and the request body. Any method not
            // matched above falls back to a plain body post, and requestArray is then unused.
            HttpMethod.POST_WITH_PARAM -> requestDispatcher.api.post(path, query, request)
            else -> requestDispatcher.api.post(path, request)
        }
    )
}
