/*
 * Ends a delete request's response flow. A response counts as success only when its success flag
 * is set and its status is 200. On success it clears the dialog, runs onReset and then onComplete,
 * and then posts the success snack. On any other response it posts an error snack instead.
 */
package app.action

import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Collects a delete response and reports the outcome on the main thread.
class DeleteResponseHandler(
    private val context: android.content.Context,
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val dialog: ModelAlertDialog?,
    private val onReset: () -> Any?,
    private val onComplete: () -> Unit,
) : FlowCollector<ResponseCommon<*>> {
    override suspend fun emit(value: ResponseCommon<*>) {
        // A successful response whose status is not 200, such as 201, still takes the error
        // branch.
        if (value.success && value.status == 200) {
            // Reset dialog and call callback
            withContext(Dispatchers.Main) {
                dialog?.reset()
                onReset()
                onComplete()
            }
            // Success message
            withContext(Dispatchers.Main) {
                (viewModel ?: holder.viewModel)?.updateSnackContent("SuccessfullyDeleted")
            }
        } else {
            // A null or empty msg falls back to DeleteFailed; the constructor's view model is used
            // first, then the dispatcher's.
            withContext(Dispatchers.Main) {
                (viewModel ?: holder.viewModel)?.snackError(
                    context,
                    value.msg?.takeIf { it.isNotEmpty() } ?: "DeleteFailed",
                )
            }
        }
    }
}
