/*
 * Loads a workflow's flow-state list for a config and publishes it to Compose state and the view
 * model. loadConfigWorkFlow parses the config's params into a query map and takes its flow key
 * from extractFlowKey. It then decides whether a load is needed, and reuses the view model's entry
 * for that key or calls the state URL. Results and failures are written on the main dispatcher.
 */
package com.vallalin.fdwork.compose.handler.pages

import state.FetchState
import androidx.compose.runtime.MutableState
import com.google.gson.Gson as JsonParser
import app.paging.RequestDispatcher
import android.content.Context
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Loads the workflow state list from the configured state URL, or reuses the one
 * already held by [vmScaffold] for the resolved flow key.
 */
internal suspend fun loadConfigWorkFlow(
    json: ModelConfigJson?,
    forceInitFlow: Boolean,
    stateConfigWorkFlow: FetchState?,
    configWorkflow: MutableState<ResponseFlowStateList?>,
    vmRepoImpl: RequestDispatcher,
    context: Context,
    gson: JsonParser,
    getFlowValue: () -> String?,
    setFlowValue: (String?) -> Unit,
    vmScaffold: BaseViewModel,
) {
    try {
        val stateUrl = json?.stateUrl
        val flowStateParams = json?.flowStateParams
        @Suppress("UNCHECKED_CAST")
        val queryJson: MutableMap<String, Any?> = if (flowStateParams.isNullOrEmpty()) {
            // Empty or null params give an empty query, so the flow key is null.
            HashMap()
        } else {
            gson.fromJson(flowStateParams, HashMap::class.java) as MutableMap<String, Any?>
        }
        val flowKey = extractFlowKey(queryJson)
        // Loads only with a state URL and when forced, when nothing is loaded yet (state null or
        // FETCHING), or when the stored key differs. For example, stored "A" with flowKey "B"
        // reloads.
        val cachedFlowKey = getFlowValue()
        // never loaded yet (no state) counts as fetching
        if (stateUrl.isNullOrEmpty() || !(
                forceInitFlow ||
                    ((stateConfigWorkFlow == null || stateConfigWorkFlow == FetchState.FETCHING) && configWorkflow.value == null) ||
                    (cachedFlowKey != null && cachedFlowKey != flowKey)
                )
        ) return
        // Two fixed URLs map to fixed keys. Any other URL uses flowKey, which may be null.
        val resolvedKey = when (stateUrl) {
            "/api/web/business/csr/csrrequest/getflowstatelist" -> "CsrRequest"
            "/api/web/sys/flowservice/flowapproval/status/CaseMatterAndCsrRequest" -> "CaseMatter"
            else -> flowKey
        }
        // A null key leaves the stored flow value unchanged.
        if (resolvedKey != null) setFlowValue(resolvedKey)
        // A key found in flowKeys skips the request. A null key always fetches.
        val flowState = resolvedKey?.let { vmScaffold.flowState.flowKeys[it] } ?: run {
            // Uses GET when stateUrlMethod starts with "GET". A null or other method uses postMap.
            val response = if (json.stateUrlMethod?.matches("GET.*".toRegex()) == true) {
                vmRepoImpl.api.get(stateUrl, queryJson)
            } else {
                vmRepoImpl.api.postMap(stateUrl, queryJson)
            }
            // Both the success flag and status 200 are required.
            if (!response.success || response.status != 200) {
                throw exception.ApiException(response.msg)
            }
            // Round-trips through JSON to convert response, or result when that is null. A null
            // parse gives an empty list.
            gson.fromJson(gson.toJson(response.response ?: response.result), ResponseFlowStateList::class.java)
                ?: ResponseFlowStateList()
        }
        withContext(Dispatchers.Main) {
            configWorkflow.value = flowState
            vmScaffold.updateConfigWorkflow(flowState, json, refresh = false)
            vmScaffold.stateConfigWorkFlow.value = FetchState.COMPLETE
        }
    } catch (e: Throwable) {
        // Any throwable, including the ApiException above, marks ERROR before the failure is
        // shown.
        withContext(Dispatchers.Main) {
            vmScaffold.stateConfigWorkFlow.value = FetchState.ERROR
        }
        vmRepoImpl.showFailure(vmScaffold, error = e)
    }
}

/**
 * Returns the value of the first of "flowState" or "flowName" that is not empty.
 */
internal fun extractFlowKey(map: Map<String, Any?>): String? {
    // For example, {"flowState":"", "flowName":"X"} yields "X". When both are set, flowState wins.
    return listOf("flowState", "flowName").firstOrNull {
        !map[it]?.toString().isNullOrEmpty()
    }?.let { map[it]?.toString() }
}
