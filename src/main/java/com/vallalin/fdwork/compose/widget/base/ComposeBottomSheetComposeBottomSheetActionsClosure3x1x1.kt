/*
 * Rebuilds the observable filteredActions list as a suspend block run in a coroutine scope. It
 * clears the list, keeps the permitted actions, orders them and appends a closing Cancel entry.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.lowerCase
import kotlinx.coroutines.CoroutineScope

internal class ComposeBottomSheetComposeBottomSheetActionsClosure3x1x1(
    private val filteredActions: SnapshotStateList<FlowActionDto>,
    private val actions: List<FlowActionDto>?,
    private val actionMap: Set<String>?,
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {

        filteredActions.clear()

        // Sort position of the known actions
        val orderMap: HashMap<String, Int> = hashMapOf(
            Pair(first = "edit", second = 1001),
            Pair(first = "delete", second = 1002),
            Pair(first = "cancel", second = 1003)
        )

        // An action is kept only if some actionMap entry equals its name ignoring case, so a null
        // actionMap leaves no actions.
        val realActions = actions?.filter { action ->
            actionMap?.firstNotNullOfOrNull { item ->
                if (item.lowerCase() == action.name.lowerCase()) item
                else null
            } != null
        }

        // sortedBy puts null keys first, so names missing from orderMap come before the known
        // ones: approve, delete, edit becomes approve, edit, delete.
        val uniqueActions = realActions?.distinctBy { it.name }?.sortedBy { orderMap[it.name.lowerCase()] }

        if (uniqueActions != null) {

            filteredActions.addAll(uniqueActions)

            // Cancel is added only when at least one action survived, and a null or empty result
            // leaves the list cleared.
            if (filteredActions.isNotEmpty()) {

                filteredActions.add(
                    FlowActionDto(
                        displayName = "Cancel",
                        name = "cancel"
                    )
                )

            }

        }

    }

}
