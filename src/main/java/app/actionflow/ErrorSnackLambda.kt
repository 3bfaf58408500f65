/*
 * Shows an error snack for a failed response through the given view model, or the dispatcher's
 * view model when none is given; nothing happens if both are null.
 */
package app.actionflow

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class ErrorSnackLambda(
    private val viewModel: BaseViewModel?,
    private val holder: RequestDispatcher,
    private val context: Context,
    private val response: ResponseCommon<*>,
    private val message: Pair<String?, String?>?
) {
    /**
     * A non-empty response msg wins; otherwise the pair's second element is used, or
     * "SavedFailure" when the pair itself is null, so msg "" with pair (a, b) shows b.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        (viewModel ?: holder.viewModel)?.snackError(
            context,
            response.msg?.takeIf { it.isNotEmpty() } ?: (if (message != null) message.second
                else "SavedFailure")
        )
    }
}
