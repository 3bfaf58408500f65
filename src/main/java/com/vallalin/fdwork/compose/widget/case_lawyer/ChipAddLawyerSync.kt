/*
 * Suspend effect that forwards the selected ids and selected data to onMemberUpdate, but only when
 * both states hold a non-null set.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ChipAddLawyerSync(
    private val onMemberUpdate: suspend (Set<String>, Set<Any>) -> Unit,
    private val selectionIdSet: State<Set<String>?>,
    private val selectionDataSet: State<Set<Any>?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both states are read once up front, so the null check and the call use the same pair of
        // values.
        val (idSet, dataSet) = selectionIdSet.value to selectionDataSet.value
        if (idSet != null && dataSet != null) {
            onMemberUpdate(idSet, dataSet)
        }
    }
}
