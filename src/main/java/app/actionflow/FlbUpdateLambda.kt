/*
 * Sets the runner view model's FLB state to 1, and returns null when the runner has no view model.
 */
package app.actionflow

import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope

class FlbUpdateLambda(
    private val runner: RequestDispatcher
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(p1: CoroutineScope): Unit? {
        return runner.viewModel?.updateFLBState(1)
    }
}
