/*
 * Flow body that performs one request for the user's commonly used features and emits that
 * response once to its collector.
 */
package com.vallalin.fdwork.compose.handler.home

import com.vallalin.fdwork.model.response.ResponseCommon

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

import app.paging.RequestDispatcher

/**
 * Requests the user's common use functions and emits the response.
 * */
class HandlerCommonUseFunctionHandlerCommonUseFunctionInvokeSuspendInlinedEmitFlowDefaultClosure2x1x1x1x1x1(
    private val repoViewModel: RequestDispatcher
) : suspend (FlowCollector<ResponseCommon<List<String>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<List<String>>>) {

        // The parameter map is empty. The cast checks only that the result is a ResponseCommon;
        // the List<String> element type is not verified here.
        collector.emit(repoViewModel.api.request("/api/common/usercustomsetting/commonly/used/feature", HashMap<String, String>()) as ResponseCommon<List<String>>)
    }
}
