/*
 * Flow catch handler that reports a throwable by calling onFailure with the stored scope, then
 * dispatcher.showFailure with snackError as showError.
 */
package com.vallalin.fdwork.compose.widget.base

import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x2<T>(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val snackError: Boolean
) : suspend (FlowCollector<T>, Throwable) -> Unit {

    /**
     * The collector is not used, so nothing is emitted after the error and the flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<T>, e: Throwable) {
        onFailure(scope, e)
        dispatcher.showFailure(showError = snackError, error = e)
    }
}
