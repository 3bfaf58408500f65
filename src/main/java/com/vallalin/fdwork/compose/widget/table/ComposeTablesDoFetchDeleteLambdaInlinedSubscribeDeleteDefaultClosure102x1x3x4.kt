/*
 * Reports a failed response as a snack error, using the same view model fallback as the success
 * hint, given view model first and then the dispatcher's.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.CoroutineScope

import android.content.Context

import app.paging.RequestDispatcher

import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel

class ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x3x4(
    private val viewModel: BaseViewModel?,
    private val requestDispatcher: RequestDispatcher,
    private val context: Context?,
    private val response: ResponseCommon<*>,
    private val keyHintFailed: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The response's own message is used when it is non-null and non-empty, otherwise
     * keyHintFailed; the context may be null and is passed on as it is.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel ?: requestDispatcher.viewModel)?.snackError(
            context,
            response.msg?.takeIf { it.isNotEmpty() } ?: keyHintFailed
        )
    }
}
