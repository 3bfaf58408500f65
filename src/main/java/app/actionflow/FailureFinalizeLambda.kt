/*
 * Finalizes a failed save: clears FLB state to 0, records the error and resets refresh state.
 */
package app.actionflow

import app.paging.RequestDispatcher
import app.state.RefreshState
import com.vallalin.fdwork.view_model.BaseViewModel

public suspend inline fun FailureFinalizeLambda(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    error: Throwable
): Unit {
  holder.viewModel?.updateFLBState(0)
  (viewModel ?: holder.viewModel)?.updateErrorData(error)
  holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
}
