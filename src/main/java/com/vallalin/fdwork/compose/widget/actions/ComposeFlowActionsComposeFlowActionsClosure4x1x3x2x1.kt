/*
 * A suspend callback that ignores its coroutine scope and overwrites the observable popup list
 * with a captured list of actions.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import kotlinx.coroutines.CoroutineScope

internal class ComposeFlowActionsComposeFlowActionsClosure4x1x3x2x1(
    private val popupActions: SnapshotStateList<FlowActionDto>,
    private val thisApply: List<FlowActionDto>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clear then addAll leaves exactly the thisApply entries in order, so an empty thisApply
        // leaves the popup empty.
        popupActions.apply {
            clear()
            addAll(thisApply)
        }
    }
}
