/*
 * Wraps one call to RequestDispatcher.processRequests so that it always yields a non-null "OK".
 * The processRequests result itself is discarded, and the non-null value lets withTimeoutOrNull
 * tell a finished request apart from a timed-out one.
 */
package app.paging

import android.content.Context
import api.ApiService
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.request.RequestInfo

/**
 * The params map allows null values but is cast unchecked to Map<String, Any> when passed on; null
 * entries stay in it.
 */
internal class DelayedOkRequest(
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
     * Processes the request and returns "OK" once it has finished
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run() = repository.processRequests(apiClient, context, pageState, api, requestInfo, params as Map<String, Any>, defaultParams, dialog).let { "OK" }
}
