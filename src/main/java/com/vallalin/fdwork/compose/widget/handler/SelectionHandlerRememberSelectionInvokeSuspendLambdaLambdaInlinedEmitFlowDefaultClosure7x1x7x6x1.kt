/*
 * Flow body that loads selection options: it marks the view model as loading, calls the API
 * service in the way the model's method and parameters choose, and emits the raw result to the
 * collector. Parameters come from the passed state map when it is non-empty, else from the model.
 */
package com.vallalin.fdwork.compose.widget.handler

import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.snapshots.SnapshotStateMap as ExpandStateMap
import app.usecase.FormViewModel

class SelectionHandlerRememberSelectionInvokeSuspendLambdaLambdaInlinedEmitFlowDefaultClosure7x1x7x6x1(
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val api: ApiService,
    private val selectSourceUrl: String?,
    private val selectParams: ExpandStateMap<String, Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>
    ) {
        vmSelector.setLoading(true)

        // This local hides the constructor's state map, so the list check below looks only at the
        // model.
        val selectParams = model.selectParams
        val selectSourceMethod = model.selectSourceMethod

        val result = when {
            // The whole text must match, so "GET" or "GET_LIST" take this branch, while "get" in
            // lower case or a null method goes to a POST branch.
            Regex("GET.*").matches(selectSourceMethod.orEmpty()) -> {
                api.getData(
                    url = selectSourceUrl!!,
                    params = HashMap<String, String>().apply {
                        // Values become text through a string template, so a null value is sent as
                        // "null".
                        paramsMap().forEach { (key, value) ->
                            put(key, "$value")
                        }
                    }
                )
            }
            selectParams is List<*> -> {
                api.postList(selectSourceUrl!!, selectParams)
            }
            else -> {
                api.postMap(selectSourceUrl!!, paramsMap())
            }
        }
        collector.emit(result)
    }

    private fun paramsMap(): Map<String, Any?> {
        // An empty state map falls back to the model's parameters if they are a map, otherwise to
        // an empty map.
        return selectParams.takeIf { it.isNotEmpty() }
            ?: (model.selectParams as? Map<String, Any?> ?: emptyMap())
    }
}
