/*
 * Refreshes the cached flow state after running a given block. It runs one ConfigResultCallback
 * per financial module name concurrently against a shared flow-state list, then saves that list as
 * JSON with a timestamp to shared preferences. After that it runs FlowStateCallback, records a
 * cache version, and finally calls onDone. Each stage waits for the one before it.
 */
package app.actionflow

import android.content.Context
import androidx.core.content.edit
import app.action.FieldNameConstants
import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.template.repo.getGson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import log.Logger

class CacheActionFlowSync(
    private val block: suspend () -> Unit,
    private val repo: Interactor,
    private val context: Context?,
    private val onDone: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        block.invoke()
        // All module callbacks share this one instance, so the JSON saved below holds its state
        // after every callback has finished.
        val flowState = repo.viewModel?.flowState ?: ModelFlowStateList()

        FieldNameConstants.financialModuleNames.map { name ->
            scope.async {
                ConfigResultCallback(
                    name,
                    context,
                    repo,
                    flowState
                ).invoke(this)
            }
        }.awaitAll()

        Logger.log("cache data flow action data ============= ${getGson().toJson(flowState)}")
        // Data and time are written in two separate edits, not in one commit.
        context?.getSharedPreferences("action_flow_sync", Context.MODE_PRIVATE)?.edit {
            putString(
                "data",
                repo.gson.toJson(flowState)
            )
        }
        context?.getSharedPreferences("action_flow_sync", Context.MODE_PRIVATE)?.edit {
            putLong(
                "time",
                System.currentTimeMillis()
            )
        }


        listOf(
            scope.async {
                FlowStateCallback(
                    context,
                    repo
                ).invoke(this)
            }
        ).awaitAll()
        context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.edit {
            putString("cacheVersion", "1.0.179")
        }

        onDone.invoke()
    }
}
