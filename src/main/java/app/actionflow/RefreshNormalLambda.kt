/*
 * Resets the holder's view model to NORMAL refresh state when one is attached.
 */
package app.actionflow

import app.paging.RequestDispatcher
import app.state.RefreshState

internal suspend inline fun RefreshNormalLambda(holder: RequestDispatcher): Unit {
  holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
}
