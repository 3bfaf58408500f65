/*
 * Routes a flow error to one of five error updaters chosen by an integer type. The chosen update
 * always runs on the main dispatcher.
 */
package app.action

import com.vallalin.fdwork.view_model.BaseViewModel
import app.actionflow.ErrorStateUpdater
import app.actionflow.UpdateErrorState
import app.paging.RequestDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Flow error handler that passes the error to the updater selected by [type].
 */
class ErrorHandlerLambda(
    vm: BaseViewModel,
    dispatcher: RequestDispatcher,
    type: Int
) {
    /**
     * Values 0 to 3 pick fixed handlers; any other value, negatives included, falls through to
     * ErrorStateUpdater.
     */
    private val type = type
    private val vm = vm
    private val dispatcher = dispatcher

    /**
     * The collector is not read; only the throwable and the stored fields decide the outcome.
     */
    suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        // update error data on UI thread
        withContext(Dispatchers.Main) {
            when (type) {
                // Cases 0, 1 and 3 receive the withContext scope as their argument.
                0 -> ErrorUpdateLambda(vm, dispatcher, throwable).invoke(this)
                1 -> ErrorUpdateAction(vm, dispatcher, throwable).invoke(this)
                2 -> UpdateErrorState(vm, dispatcher, throwable)
                3 -> ErrorDataUpdater(vm, dispatcher, throwable).invoke(this)
                else -> with(ErrorStateUpdater(vm, dispatcher, throwable)) { invokeSuspend() }
            }
        }
    }
}
