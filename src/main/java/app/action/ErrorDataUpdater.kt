/*
 * Passes a captured throwable to the error data of the constructor's view model, or else the
 * dispatcher's.
 */
package app.action

import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel

// Error data updater lambda.
class ErrorDataUpdater(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val error: Throwable,
) {
    suspend fun invoke(scope: Any?) {
        (viewModel ?: holder.viewModel)?.updateErrorData(error)
    }
}
