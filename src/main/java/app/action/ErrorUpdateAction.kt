/*
 * Reports the error to the given view model, or to the dispatcher's if it is null, then sets the
 * dispatcher's FLB state to 0 and leaves the refresh state unchanged.
 */
package app.action

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ErrorUpdateAction(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val error: Throwable?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (viewModel ?: holder.viewModel)
            ?.updateErrorData(error)

        holder.viewModel?.updateFLBState(0)
    }
}
