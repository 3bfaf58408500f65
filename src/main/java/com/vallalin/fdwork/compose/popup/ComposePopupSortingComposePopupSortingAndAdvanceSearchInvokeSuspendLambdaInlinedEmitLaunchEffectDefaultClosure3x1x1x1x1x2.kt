/*
 * Handles a failed request flow by moving onto the main dispatcher and passing the callback,
 * scope, throwable and snackError flag on to reportFailure; the flow collector argument is not
 * used.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

/**
 * 切换至UI线程执行后续操作
 */
internal class ComposePopupSortingComposePopupSortingAndAdvanceSearchInvokeSuspendLambdaInlinedEmitLaunchEffectDefaultClosure3x1x1x1x1x2(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val requestDispatcher: RequestDispatcher,
    private val snackError: Boolean,
) : suspend (FlowCollector<ResponseCommon<Any?>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>, e: Throwable) {
        // Because of Dispatchers.Main, both the failure callback and the error display run on the
        // main thread.
        withContext(Dispatchers.Main) {
            requestDispatcher.reportFailure(onFailure, scope, e, snackError)
        }
    }
}
