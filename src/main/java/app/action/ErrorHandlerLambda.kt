package app.action

import com.vallalin.fdwork.view_model.BaseViewModel
import app.actionflow.ErrorDataUpdater
import app.actionflow.ErrorStateUpdater
import app.actionflow.UpdateErrorState
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope as E_2

/**
 * Flow error handler that passes the error to the updater selected by [type].
 */
class ErrorHandlerLambda(
    vm: BaseViewModel,
    dispatcher: RequestDispatcher,
    type: Int
) {
    private val type = type
    private val vm = vm
    private val dispatcher = dispatcher

    suspend fun invoke(collector: a5.j_2<Any?>, throwable: Throwable) {
        val obj: suspend (E_2) -> Unit = when (type) {
            0 -> ErrorUpdateLambda(vm, dispatcher, throwable)
            1 -> ErrorUpdateAction(vm, dispatcher, throwable)
            2 -> UpdateErrorState(vm, dispatcher, throwable)
            3 -> ErrorDataUpdater(vm, dispatcher, throwable)
            else -> ErrorStateUpdater(vm, dispatcher, throwable)
        }

        // update error data on UI thread
        X4.I_2.p(c5.o.a, obj)
    }
}
