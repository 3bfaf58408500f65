/*
 * Marks the start of a request on the holder's view model: FLB state 1 and refresh state
 * PULL_DOWN_REFRESHING.
 */
package app.actionflow

import app.paging.RequestDispatcher
import app.state.RefreshState

internal suspend fun FlbLoadingLambda(
    holder: RequestDispatcher,
) {
    holder.viewModel?.updateFLBState(1)
    holder.viewModel?.updateRefreshState(RefreshState.PULL_DOWN_REFRESHING)
}
