package app.actionflow

import app.paging.ErrorCallback
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CatchLambda(
    private val handler: ErrorCallback,
    private val collector: CoroutineScope,
    private val holder: RequestDispatcher,
    private val mode: Int
) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        handler.invoke(collector, throwable)
        holder.showFailure(
            view = null,
            closeDrawer = mode == 0,
            throwable = throwable
        )
    }
}
