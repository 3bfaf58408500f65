/*
 * Runs one request under a two-second limit and shows a timeout message on the main thread when
 * that limit is hit. The request goes through DelayedOkRequest, whose non-null result marks it as
 * finished. TimeoutSnackbarAction runs only after a timeout, and only while the shared list of
 * running requests is not empty.
 */
package app.paging

import android.content.Context
import api.ApiService
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.request.RequestInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class DelayedRequestEmitter(
    private val requests: ArrayList<Deferred<Unit>>,
    private val repository: RequestDispatcher,
    private val apiClient: ComposeNavigator,
    private val context: Context,
    private val pageState: JsonParser,
    private val api: ApiService,
    private val requestInfo: RequestInfo,
    private val params: Map<String, Any?>,
    private val defaultParams: Map<String, Any?>,
    private val dialog: ModelAlertDialog,
) {

    /**
     * Gives the request two seconds; when it does not finish in time a time-out snackbar is shown on the main thread
     */
    suspend fun run() {
        val func = DelayedOkRequest(repository, apiClient, context, pageState, api, requestInfo, params, defaultParams, dialog)
        // withTimeoutOrNull cancels the block after 2000 ms and returns null rather than throwing.
        val result = withTimeoutOrNull(2000L) {
            func.run()
        }
        if (result == null && requests.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                TimeoutSnackbarAction(context, repository).run()
            }
        }
    }
}
