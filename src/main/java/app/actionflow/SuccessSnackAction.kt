/*
 * Shows a success snack only when the flag is true, through the passed view model or else the
 * holder's, with pair.first or "SavedSuccessfully".
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel

internal suspend fun SuccessSnackAction(
    viewModel: BaseViewModel?,
    holder: RequestDispatcher,
    pair: Pair<String, String>?,
    innerStatus: Boolean,
) {

    (viewModel ?: holder.viewModel)
        ?.takeIf { innerStatus }
        ?.run {
            updateSnackContent(pair?.first ?: "SavedSuccessfully")
        }
}
