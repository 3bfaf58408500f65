/*
 * Handles a failed request flow by passing the error to a view model on the main dispatcher; the
 * collector is never used.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import app.paging.RequestDispatcher

import com.vallalin.fdwork.view_model.BaseViewModel

class ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x2(
    private val viewModel: BaseViewModel?,
    private val requestDispatcher: RequestDispatcher
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        // The given view model wins over the dispatcher's, and if both are null the error is
        // dropped.
        withContext(Dispatchers.Main) {
            (viewModel ?: requestDispatcher.viewModel)?.updateErrorData(e)
        }
    }
}
