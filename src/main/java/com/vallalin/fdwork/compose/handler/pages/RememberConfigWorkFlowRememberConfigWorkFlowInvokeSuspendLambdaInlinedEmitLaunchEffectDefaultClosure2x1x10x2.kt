/*
 * Handles an error from a request flow by running the shared failure reporting on the main
 * dispatcher. Its (collector, throwable) signature matches the action of a flow's catch operator,
 * and the collector argument is not used.
 */
package com.vallalin.fdwork.compose.handler.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

class RememberConfigWorkFlowRememberConfigWorkFlowInvokeSuspendLambdaInlinedEmitLaunchEffectDefaultClosure2x1x10x2(
    private val onFailure: suspend CoroutineScope.(Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: RequestDispatcher,
    private val snackError: Boolean,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // onFailure and showFailure run on the main thread, whatever dispatcher the flow was
        // collected on.
        withContext(Dispatchers.Main) {
            emitLaunchEffectFailureSource(
                onFailure = onFailure,
                scope = scope,
                throwable = e,
                viewModel = viewModel,
                snackError = snackError,
            )
        }
    }
}
