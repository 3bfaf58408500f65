/*
 * Handles a request error by running the caller's failure callback and then the dispatcher's
 * failure display, both on the main dispatcher.
 */
package com.vallalin.fdwork.compose.widget.base.text

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

/**
 * Reports a request failure on the main thread: first to [onFailure], then through [dispatcher].
 */
class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleInvokeSuspendInlinedEmitLaunchEffectDefaultClosure7x1x1x1x2(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val snackError: Boolean,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        withContext(Dispatchers.Main) {
            // Runs before showFailure; if the callback throws, the failure display is skipped.
            onFailure.invoke(scope, e)
            // The first argument is always null here, and snackError is passed through unchanged.
            dispatcher.showFailure(null, snackError, e)
        }
    }
}
