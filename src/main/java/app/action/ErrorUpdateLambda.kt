package app.action

import com.vallalin.fdwork.view_model.BaseViewModel
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope as E_2

/**
 * Lambda wrapper that updates the error data of the given view model,
 * falling back to the dispatcher's view model.
 * Used inside a flow's error handler.
 */
class ErrorUpdateLambda(
    vm: BaseViewModel?,
    dispatcher: RequestDispatcher,
    throwable: Throwable
) : suspend (E_2) -> Unit {
    private val vm = vm
    private val dispatcher = dispatcher
    private val throwable = throwable

    /**
     * When vm is null, the dispatcher's view model is used. If that is also null, the error is
     * dropped with no update.
     */
    override suspend fun invoke(scope: E_2) {
        // update default model's data.
        (vm ?: dispatcher.viewModel)?.updateErrorData(throwable)
    }
}
