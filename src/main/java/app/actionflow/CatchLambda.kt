/*
 * Reports a flow failure in two steps: the stored handler gets the stored scope and the throwable,
 * then the dispatcher shows the failure, with its second argument true only when mode is 0.
 */
package app.actionflow

import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CatchLambda(
    private val handler: suspend (CoroutineScope, Throwable) -> Unit,
    private val collector: CoroutineScope,
    private val holder: RequestDispatcher,
    private val mode: Int
) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        handler.invoke(collector, throwable)
        holder.showFailure(
            null,
            mode == 0,
            throwable
        )
    }
}
