/*
 * Stores a flow state list under a fixed key in the model's shared flowKeys map. A null list
 * leaves any existing entry alone, and a repeated key replaces the earlier list.
 */
package app.actionflow

import com.vallalin.fdwork.model.response.setting.ModelFlowStateList
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import kotlinx.coroutines.CoroutineScope

internal class FlowStateStore(
    private val modelFlowStates: ModelFlowStateList,
    private val flowKey: String,
) {
    suspend operator fun CoroutineScope.invoke(flowStateList: ResponseFlowStateList?) {
        flowStateList?.let { modelFlowStates.flowKeys.put(flowKey, it) }
    }
}
