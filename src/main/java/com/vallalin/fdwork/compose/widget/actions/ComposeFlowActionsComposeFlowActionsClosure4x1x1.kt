/*
 * A suspend callback, run with a coroutine scope it ignores, that replaces the observable popup
 * list with the cached actions.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import kotlinx.coroutines.CoroutineScope

internal class ComposeFlowActionsComposeFlowActionsClosure4x1x1(
    private val popupActions: SnapshotStateList<FlowActionDto>,
    private val cacheActions: SnapshotStateList<FlowActionDto>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing first makes the result an exact copy rather than cached entries appended after
        // old ones.
        popupActions.clear()
        popupActions.addAll(cacheActions)
    }
}
