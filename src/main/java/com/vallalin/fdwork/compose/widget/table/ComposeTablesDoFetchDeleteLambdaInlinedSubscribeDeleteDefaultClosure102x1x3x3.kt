/*
 * Shows the success hint as snack content on the given view model, or on the dispatcher's view
 * model when none was given; if both are null, nothing is shown.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.CoroutineScope

import app.paging.RequestDispatcher

import com.vallalin.fdwork.view_model.BaseViewModel

class ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x3x3(
    private val viewModel: BaseViewModel?,
    private val requestDispatcher: RequestDispatcher,
    private val keyHintSuccess: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel ?: requestDispatcher.viewModel)?.updateSnackContent(keyHintSuccess)
    }
}
