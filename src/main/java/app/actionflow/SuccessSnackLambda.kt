/*
 * Sets the snack text on the given view model, or on the dispatcher's when none is given, only
 * when showSnack is true; it uses the pair's first element, or "SavedSuccessfully" when that is
 * null.
 */
package app.actionflow

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class SuccessSnackLambda(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val message: Pair<String?, String?>?,
    private val showSnack: Boolean
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        (viewModel ?: holder.viewModel)?.takeIf { showSnack }
            ?.updateSnackContent(message?.first ?: "SavedSuccessfully")
    }
}
