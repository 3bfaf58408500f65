package com.vallalin.fdwork.compose.widget.base.text

import api.ApiService
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that emits the API response for the given path and request.
 */
class ComposeEditTextComposeEditTextInvokeSuspendInlinedEmitFlowDefaultClosure2x1x2x1(
    private val api: ApiService,
    private val path: String,
    private val request: Map<String?, *>,
) : suspend (FlowCollector<ResponseCommon<Any?>>) -> Unit {
    /**
     * Each collection makes one fetch and emits its response once. An exception from fetchData
     * propagates out rather than being emitted.
     */
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>) {
        collector.emit(api.fetchData(path, request))
    }
}
