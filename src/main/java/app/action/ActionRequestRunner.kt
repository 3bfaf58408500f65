/*
 * Runs an action request as a flow. The request lambda emits responses on the IO dispatcher, and a
 * response handler consumes them. Upstream failures are handled inside the flow by the
 * error-handler lambda. Anything thrown past it, including from the collector, is recorded and
 * then reported through the error updater on the main dispatcher.
 */
package app.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher
import app.paging.RequestDispatcher as ActionHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import android.content.Context
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel

class ActionRequestRunner(
    private val viewModel: BaseViewModel,
    private val host: RequestDispatcher,
    private val context: Context,
    private val configName: String,
    private val actionHolder: ActionHolder,
    private val title: String,
    private val actions: List<Any?>,
    private val dialog: ModelAlertDialog?,
    private val callback: () -> Any?,
    private val onDismiss: () -> Unit
) {
    suspend fun run() {
        var errorHandler: Throwable? = null
        try {
            // Each emitted value is cast to ResponseCommon, so a value of another type fails
            // upstream and reaches the catch operator; conflate lets a slow collector skip
            // straight to the latest response.
            flow { RequestFlowLambda(configName, actionHolder, title, actions).invoke(FlowCollector { emit(it as ResponseCommon<*>) }) }
                .flowOn(Dispatchers.IO)
                .conflate()
                .catch { e -> ErrorHandlerLambda(viewModel, host, 0).invoke(this, e) }
                .collect(
                    DeleteResponseHandler(
                        context = context,
                        viewModel = viewModel,
                        holder = host,
                        dialog = dialog,
                        onReset = callback,
                        onComplete = onDismiss,
                    )
                )
        } catch (caught: Throwable) {
            errorHandler = caught
        }
        // Runs only when collection threw.
        errorHandler?.let { e ->
            withContext(Dispatchers.Main) {
                ErrorDataUpdater(viewModel, host, e).invoke(this)
            }
        }
    }
}
