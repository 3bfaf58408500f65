/*
 * Collects response flows and routes each value. A success with status 200 passes its payload to
 * onSuccess on Main, and anything else shows a snack error on Main through the handler's
 * viewModel. onComplete runs after either branch, on the collector's own dispatcher.
 */
package app.paging

import android.content.Context
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResponseCollector2(
    val context: Context,
    val onComplete: suspend () -> Unit,
    val handler: RequestDispatcher,
    val messages: Pair<String, String>?,
    val onSuccess: suspend (Any?) -> Unit,
) : FlowCollector<ResponseCommon<*>> {
    override suspend fun emit(value: ResponseCommon<*>) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: ResponseCommon<*>) {
        // success must be exactly true, so a null success fails, and so does success true with
        // status 201.
        if (response.success == true && response.status == 200) {
            // response is used first, and result only when response is null.
            val responseData = response.response ?: response.result
            withContext(Dispatchers.Main) {
                onSuccess(responseData)
            }
        } else {
            when (response.status) {
                else -> {}
            }

            withContext(Dispatchers.Main) {
                // The server message wins; otherwise the failure text of the action is shown
                this@ResponseCollector2.handler.viewModel?.snackError(
                    context,
                    response.msg?.takeIf { it.isNotEmpty() }
                        ?: (messages?.second ?: "SavedFailure")
                )
            }
        }

        onComplete()
    }
}
