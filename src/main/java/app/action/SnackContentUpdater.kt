/*
 * Posts a fixed snack message through the constructor's view model, or through the dispatcher's
 * when that is null.
 */
package app.action

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel

// Snackbar content updater lambda.
class SnackContentUpdater(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val message: String,
) {
    suspend fun invoke(scope: Any?) {
        (viewModel ?: holder.viewModel)?.updateSnackContent(message)
    }
}
