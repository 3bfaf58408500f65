/*
 * Handles a failure caught in the request flow by notifying both the caller and the dispatcher.
 */
package com.vallalin.fdwork.compose.widget.base

import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x2(
    private val onFailure: suspend CoroutineScope.(Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val snackError: Boolean
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Nothing is emitted here, so after an error the flow completes without any value reaching the
     * collector; onFailure runs before showFailure.
     */
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        onFailure(scope, e)
        dispatcher.showFailure(
            model = null,
            showError = snackError,
            error = e
        )
    }
}
