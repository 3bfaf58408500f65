/*
 * Sets the FLB state to 1 and returns null when the runner has no view model.
 */
package app.actionflow

internal class LoadingStateStarter(
    private val holder: ActionRequestRunner,
) {
    suspend fun invokeSuspend(): Unit? {
        return holder.viewModel?.updateFLBState(1)
    }
}
