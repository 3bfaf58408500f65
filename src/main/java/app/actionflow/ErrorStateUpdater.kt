/*
 * Reports a failure by storing the error on the given view model, or on the dispatcher's when none
 * is given, and then sets the FLB state to 0.
 */
package app.actionflow

import com.vallalin.fdwork.view_model.BaseViewModel
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope

internal class ErrorStateUpdater(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val error: Throwable,
) {
    suspend fun CoroutineScope.invokeSuspend() {
        (viewModel ?: holder.viewModel)?.updateErrorData(error)
        holder.viewModel?.updateFLBState(0)
    }
}
