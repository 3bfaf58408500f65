/*
 * Suspend effect that replaces the contents of currentMembers with members.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class GroupFormMembersSync(
    private val currentMembers: SnapshotStateList<Map<String, Any>>,
    private val members: List<Map<String, Any>>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing first stops old entries from surviving; when members is null, the list ends up
        // empty rather than unchanged.
        currentMembers.clear()
        members?.let { currentMembers.addAll(it) }
    }
}
