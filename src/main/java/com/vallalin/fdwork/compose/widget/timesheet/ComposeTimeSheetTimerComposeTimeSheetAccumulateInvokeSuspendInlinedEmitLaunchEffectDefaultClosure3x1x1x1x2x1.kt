/*
 * Forwards a failure to the caller's onFailure callback, then has the request dispatcher show it,
 * with snackError passed as showError.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import kotlinx.coroutines.CoroutineScope
import app.paging.RequestDispatcher

class ComposeTimeSheetTimerComposeTimeSheetAccumulateInvokeSuspendInlinedEmitLaunchEffectDefaultClosure3x1x1x1x2x1(
        private val onFailure: suspend (scope: CoroutineScope, e: Throwable) -> Unit,
        private val scope: CoroutineScope,
        private val e: Throwable,
        private val requestDispatcher: RequestDispatcher,
        private val snackError: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The captured scope is passed here, not the coroutineScope argument of invoke.
        onFailure(scope, e)
        requestDispatcher.showFailure(error = e, showError = snackError)
    }
}
