/*
 * Error handler shaped like a flow catch block: whatever the throwable, it sets the expand view
 * model's fetch state to ERROR.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseCommon
import app.usecase.FlexFormViewModel
import kotlinx.coroutines.flow.FlowCollector
import state.FetchState

internal class ComposeLiChongResultsComposeLiChongResultsClosure1x1x1x1x1x1x2(
    private val vmExpand: FlexFormViewModel
) : suspend (FlowCollector<ResponseCommon<List<Map<String, Any?>>>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ResponseCommon<List<Map<String, Any?>>>>,
        error: Throwable
    ) {
        // The collector and error go unused, so nothing is emitted and the cause is not kept.
        vmExpand.updateFetchState(FetchState.ERROR)
    }
}
