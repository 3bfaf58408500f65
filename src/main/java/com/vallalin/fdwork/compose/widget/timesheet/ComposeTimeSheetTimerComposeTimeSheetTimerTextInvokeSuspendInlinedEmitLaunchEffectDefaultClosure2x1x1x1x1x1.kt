/*
 * Turns a request description into one emitted response. The method's ordinal picks which API call
 * is made, and whatever that call returns is sent to the collector as a single item.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher
import http.HttpMethod

/**
 * Dispatches the request according to the ordinal of [method], then emits the
 * single common response.
 */
class ComposeTimeSheetTimerComposeTimeSheetTimerTextInvokeSuspendInlinedEmitLaunchEffectDefaultClosure2x1x1x1x1x1(
    private val method: HttpMethod,
    private val repo: RequestDispatcher,
    private val path: String,
    private val query: Map<String, String>?,
    private val request: Map<String, Any?>?,
    private val requestArray: List<Map<String, Any>?>
) : suspend (FlowCollector<ResponseCommon<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>) {
        collector.emit(
            when (method.ordinal) {
                // Ordinal 0 sends only the query map.
                0 -> repo.api.get(path, query)
                // Ordinal 2 sends requestArray and ignores both query and request.
                2 -> repo.api.postArray(path, requestArray)
                // Ordinal 3 sends path, query and request together. Any other ordinal, including
                // 1, posts only request.
                3 -> repo.api.call(path, query, request)
                else -> repo.api.post(path, request)
            }
        )
    }
}
