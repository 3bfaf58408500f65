package app.action

import C1.TaskRunner
import O.ErrorCatchingFlow
import kotlinx.coroutines.Dispatchers
import X4.withContext
import Z1.RequestDispatcher
import app.actionflow.ActionHolder
import a5.O_2
import a5.flow
import a5.flowOn
import android.content.Context
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.view_model.BaseViewModel

class ActionRequestRunner(
    private val viewModel: BaseViewModel,
    private val host: RequestDispatcher,
    private val context: Context,
    private val configName: String,
    private val actionHolder: ActionHolder,
    private val title: String,
    private val actions: List<Any>,
    private val dialog: ModelAlertDialog,
    private val callback: TaskRunner,
    private val onDismiss: () -> Unit
) {
    suspend fun run() {
        var errorHandler: Throwable? = null
        try {
            ErrorCatchingFlow(
                O_2.f(
                    flow { ConfigRequestEmitter(configName, actionHolder, title, actions).run(this) }
                        .flowOn(Dispatchers.IO)
                ),
                RequestErrorHandler(viewModel, host, 0),
            ).collect(
                RequestResponseHandler(
                    context = context,
                    viewModel = viewModel,
                    dispatcher = host,
                    dialog = dialog,
                    callback = callback,
                    onDone = onDismiss,
                )
            )
        } catch (caught: Throwable) {
            errorHandler = caught
        }
        errorHandler?.let { e ->
            withContext(Dispatchers.Main) {
                ErrorDataUpdater(viewModel, host, e).run()
            }
        }
    }
}
