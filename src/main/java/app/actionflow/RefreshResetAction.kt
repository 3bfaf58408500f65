/*
 * Puts the holder's view model back to NORMAL refresh state; does nothing if it is null.
 */
package app.actionflow

import app.paging.RequestDispatcher
import app.state.RefreshState

internal suspend fun RefreshResetAction(
    holder: RequestDispatcher,
) {
    holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
}
