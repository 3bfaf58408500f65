/*
 * Reports a refresh failure: FLB state goes to 0, the error goes to the passed view model (else
 * the holder's), and refresh state returns to NORMAL.
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel
import app.state.RefreshState

internal suspend fun ErrorRefreshAction(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    error: Throwable,
) {
    holder.viewModel?.updateFLBState(0)
    (viewModel ?: holder.viewModel)
        ?.updateErrorData(error)
    holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
}
