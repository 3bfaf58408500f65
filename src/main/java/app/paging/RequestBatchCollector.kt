/*
 * Starts every RequestInfo of a batch in parallel on the IO dispatcher and then waits for all of
 * them. Each job is a DelayedRequestEmitter. All jobs share one list of Deferreds, which a
 * timed-out request checks before it shows its message.
 */
package app.paging

import android.content.Context
import api.ApiService
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.request.RequestInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class RequestBatchCollector(
    private val list: List<RequestInfo>?,
    private val repository: RequestDispatcher,
    private val apiClient: ComposeNavigator,
    private val context: Context,
    private val pageState: JsonParser,
    private val api: ApiService,
    private val params: Map<String, Any?>,
    private val defaultParams: Map<String, Any?>,
    private val dialog: ModelAlertDialog,
) {

    /**
     * As an extension on CoroutineScope, the async children belong to the caller's scope. A null
     * or empty list launches nothing and returns an empty list.
     */
    suspend fun CoroutineScope.collect(): List<Unit> {
        // Every request gets the same list of running requests
        val requests = ArrayList<Deferred<Unit>>()
        list?.forEach {
            val func = DelayedRequestEmitter(requests, repository, apiClient, context, pageState, api, it, params, defaultParams, dialog)
            requests.add(async(Dispatchers.IO) {
                func.run()
            })
        }
        // awaitAll throws if any job fails; otherwise it returns one Unit per request, in list
        // order.
        return requests.awaitAll()
    }
}
