/*
 * Returns the dispatcher's view model to RefreshState.NORMAL and does nothing when the dispatcher
 * has none.
 */
package app.action

import app.paging.RequestDispatcher
import app.state.RefreshState
import kotlinx.coroutines.CoroutineScope

internal class ResetRefreshAction(
    private val holder: RequestDispatcher,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
    }
}
