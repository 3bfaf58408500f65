/*
 * Turns each collected response into user feedback on the main thread. A response counts as a
 * success only when success is true and status is 200. It then sets the shared successRef flag
 * and, if showSnack is set, shows a success snack. Any other response waits one second and then
 * shows an error snack.
 */
package app.action

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ResponseFlowCollector(
    private val context: Context,
    private val successRef: Ref.BooleanRef,
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val message: Pair<String?, String?>?,
    private val showSnack: Boolean,
) : FlowCollector<ResponseCommon<*>> {
    override suspend fun emit(value: ResponseCommon<*>) {
        value.apply {
            if (success && status == 200) {
                // This flag is never reset to false, so a later failing response still leaves an
                // earlier success recorded.
                successRef.element = true

                withContext(Dispatchers.Main) {
                    (viewModel ?: holder.viewModel)
                        ?.takeIf { showSnack }
                        ?.updateSnackContent(message?.first ?: "SavedSuccessfully")
                }
            } else {
                delay(1000)
                // The error text uses the response's msg if it is non-empty, then message.second,
                // which may be null, then "SavedFailure". For example, an empty msg with a null
                // message gives "SavedFailure".
                withContext(Dispatchers.Main) {
                    (viewModel ?: holder.viewModel)
                        ?.snackError(
                            context,
                            msg?.let { s -> s.ifEmpty { null } } ?: (if (message != null) message.second else "SavedFailure"),
                        )
                }
            }
        }
    }
}
