/*
 * One invoke runs a GET, a Gson round trip and a store on the main thread. Any failure, whether
 * network or parse, is logged and dropped, leaving flowState unchanged.
 */
package app.actionflow

import android.content.Context
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger

/** Fetches the workflow states of module [name] and stores them under that key of [flowState]. */
internal class ConfigResultCallback(
    private val name: String,
    context: Context?,
    private val repo: Interactor,
    private val flowState: ModelFlowStateList,
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = repo.api.requestByUrl("/api/web/sys/flowservice/flowapproval/status/$name")
            if (response.success && response.status == 200) {
                // Serialising response, or result when response is null, and parsing the JSON
                // again turns Gson's untyped maps into the typed list.
                val list = repo.gson.fromJson(repo.gson.toJson(response.response ?: response.result), ResponseFlowStateList::class.java)
                withContext(Dispatchers.Main) { with(FlowStateStore(flowState, name)) { invoke(list) } }
            }
        } catch (e: Throwable) {
            Logger.e("flow state $name: $e")
        }
    }
}
