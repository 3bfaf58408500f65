/*
 * Sets the runner's view model to FLB state 1 and does nothing when it has none.
 */
package app.action

import app.actionflow.ActionRequestRunner
import kotlinx.coroutines.CoroutineScope

internal class ShowLoadingAction(
    private val holder: ActionRequestRunner,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        holder.viewModel?.updateFLBState(1)
    }
}
