/*
 * Upstream error handler: any throwable sets the expand view model's fetch state to ERROR, and
 * both the collector and the exception are ignored.
 */
package com.vallalin.fdwork.compose.widget.table

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector
import state.FetchState
import app.usecase.FlexFormViewModel

/**
 * @param vmExpand 表格展开 ViewModel。
 */
internal class ComposeTablesComposeTableHeaderClosure1x3x1x1x1x2(
    private val vmExpand: FlexFormViewModel,
) : suspend (FlowCollector<ResponseCommon<Any?>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>, e: Throwable) {
        vmExpand.setFetchState2(FetchState.ERROR)
    }
}
