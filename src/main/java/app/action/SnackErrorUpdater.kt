/*
 * Reports a failed delete as a snack error, with the text taken from the response captured at
 * construction.
 */
package app.action

import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel

// Snackbar error lambda for delete failure.
class SnackErrorUpdater(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val context: android.content.Context,
    private val response: ResponseCommon<*>,
) {
    /**
     * A null or empty msg shows DeleteFailed; if both view models are null, no snack appears.
     */
    suspend fun invoke(scope: Any?) {
        (viewModel ?: holder.viewModel)?.snackError(
            context,
            response.msg?.takeIf { it.isNotEmpty() } ?: "DeleteFailed",
        )
    }
}
