/*
 * Shows the action's success snack text, but only when success snacks are enabled.
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel

public suspend inline fun SnackSuccessLambda(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    pair: Pair<String, String>?,
    success: Boolean
): Unit {
  // This flag is the caller's withSuccessSnack switch, not the response outcome.
  if (!success) return

  (viewModel ?: holder.viewModel)?.updateSnackContent(pair?.first ?: "SavedSuccessfully")
}
