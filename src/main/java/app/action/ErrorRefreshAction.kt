/*
 * Handles a failed request by setting FLB state 0, reporting the error and returning the refresh
 * state to NORMAL, in that order.
 */
package app.action

import app.actionflow.ActionRequestRunner
import app.state.RefreshState
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ErrorRefreshAction(
    private val holder: ActionRequestRunner,
    private val viewModel: BaseViewModel?,
    private val error: Throwable?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The FLB and refresh updates always go to the runner's view model; only the error prefers
        // the given one.
        holder.viewModel?.updateFLBState(0)

        (viewModel ?: holder.viewModel)
            ?.updateErrorData(error)

        (holder.viewModel)
            ?.updateRefreshState(RefreshState.NORMAL)
    }
}
