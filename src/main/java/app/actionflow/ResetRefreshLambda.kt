/*
 * Sets the dispatcher's view model refresh state back to NORMAL, returning null when there is no
 * view model.
 */
package app.actionflow

import app.state.RefreshState
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope

class ResetRefreshLambda(private val holder: RequestDispatcher) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit? =
        holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
}
