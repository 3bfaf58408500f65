/*
 * Shows an error snackbar through the passed view model, or the holder's when it is null; nothing
 * is shown if both are null.
 */
package app.actionflow

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel

internal suspend fun FailureSnackAction(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    context: Context,
    response: ResponseCommon<*>,
    pair: Pair<String, String>?,
) {

    (viewModel ?: holder.viewModel)
        ?.run {
            // The text falls back from a non-empty response message to pair.second, then to
            // "SavedFailure"; an empty msg with the "return" pair shows "RollbackFailed".
            snackError(
                context = context,
                (response.msg ?: "").ifEmpty { pair?.second ?: "SavedFailure" },
            )
        }
}
