/*
 * Acts as a catch handler for a response flow. It receives the collector and the thrown error,
 * switches to the main dispatcher, and first runs the caller's onFailure with the stored scope. It
 * then asks the dispatcher to show the failure. The collector is never used, so nothing is emitted
 * after an error.
 */
package com.vallalin.fdwork.compose.handler.pages

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

/**
 * Catch handler: reports the failure on the main thread.
 */
class RememberConfigWorkFlowRememberConfigWorkFlowInvokeSuspendLambdaInlinedEmitLaunchEffectDefaultClosure2x1x10x5(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val requestDispatcher: RequestDispatcher,
    private val snackError: Boolean,
) : suspend (FlowCollector<ResponseCommon<*>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>, error: Throwable) {
        withContext(Dispatchers.Main) {
            onFailure(scope, error)
            // snackError is forwarded as showError and decides whether the error is shown.
            requestDispatcher.showFailure(
                showError = snackError,
                error = error,
            )
        }
    }
}
