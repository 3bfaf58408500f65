/*
 * Sends the error to the passed view model, else the holder's, then sets FLB state to 0; refresh
 * state is left unchanged.
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel

internal suspend fun ErrorUpdateAction(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    error: Throwable,
) {
    (viewModel ?: holder.viewModel)
        ?.updateErrorData(error)
    holder.viewModel?.updateFLBState(0)
}
