/*
 * Handles a failed request flow by running the caller's failure callback and then the dispatcher's
 * failure display, both on the main dispatcher.
 */
package com.vallalin.fdwork.compose.widget.calendar

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

class ComposeWeekDaysPagerComposeWeekDaysInvokeSuspendInlinedEmitLaunchEffectDefaultClosure5x1x1x1x2(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val requestDispatcher: RequestDispatcher,
    private val snackError: Boolean
) : suspend (FlowCollector<ResponseCommon<*>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<*>>, throwable: Throwable) {
        // Both steps run on Dispatchers.Main whatever dispatcher the failing flow used, and the
        // collector argument is ignored.
        withContext(Dispatchers.Main) {
            onFailure(scope, throwable)
            // snackError is passed through as showError, so the caller decides whether this
            // failure is displayed.
            requestDispatcher.showFailure(showError = snackError, error = throwable)
        }
    }
}
