/*
 * Serves as a flow error handler. It receives the collector and the thrown error, leaves the
 * collector unused, and switches to the main dispatcher before reporting the error.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

/**
 * Reports a failed request on the main dispatcher: first through [onFailure],
 * then through the dispatcher's own failure display.
 */
class ComposeTimeSheetTimerComposeTimeSheetTimerTextInvokeSuspendInlinedEmitLaunchEffectDefaultClosure2x1x1x1x1x2(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val repo: RequestDispatcher,
    private val snackError: Boolean
) : suspend (FlowCollector<ResponseCommon<*>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>, e: Throwable) {
        // Both reports run in this order inside one main-dispatcher block. If onFailure throws,
        // showFailure is never reached.
        withContext(Dispatchers.Main) {
            onFailure(scope, e)
            // snackError is passed as showError to choose whether the dispatcher shows the error.
            repo.showFailure(showError = snackError, error = e)
        }
    }
}
