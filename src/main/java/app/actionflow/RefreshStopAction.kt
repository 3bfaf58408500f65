/*
 * Sets NORMAL refresh state on both the holder's and the passed view model, with no fallback
 * between them; a shared instance is set twice.
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel
import app.state.RefreshState

internal suspend fun RefreshStopAction(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
) {
    holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
    viewModel?.updateRefreshState(RefreshState.NORMAL)
}
