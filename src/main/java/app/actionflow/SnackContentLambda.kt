/*
 * Reports a finished save to the runner's view model. It sets the FLB state to 1, then shows
 * "SavedSuccessfully" for type "creation" and "HandleASuccessful" for every other type.
 */
package app.actionflow

import app.paging.RequestDispatcher as ConfigRequestRunner
import kotlinx.coroutines.CoroutineScope

class SnackContentLambda(
    private val runner: ConfigRequestRunner,
    private val type: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        runner.viewModel?.updateFLBState(1)
        if (type == "creation") {
            runner.viewModel?.updateSnackContent("SavedSuccessfully")
        } else {
            runner.viewModel?.updateSnackContent("HandleASuccessful")
        }
    }
}
