/*
 * Records an error on the preferred view model and resets the holder's FLB state to 0, leaving
 * refresh state unchanged.
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel

public suspend inline fun UpdateErrorState(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    error: Throwable
): Unit {
  (viewModel ?: holder.viewModel)?.updateErrorData(error)
  holder.viewModel?.updateFLBState(0)
}
