/*
 * Shows an error snack for a failed response through the passed view model, or through the
 * holder's when none is passed.
 */
package app.actionflow

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * An empty server msg counts as missing, and with no pair either the text falls back to
 * SavedFailure.
 */
public suspend inline fun SnackFailureLambda(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    context: Context,
    response: ResponseCommon<*>,
    pair: Pair<String, String>?
): Unit {
  // Prefer the server message, otherwise the failure key of the action
  (viewModel ?: holder.viewModel)?.snackError(context, response.msg?.takeIf { it.isNotEmpty() }
      ?: pair?.second ?: "SavedFailure")
}
