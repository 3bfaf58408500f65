/*
 * Runs as a no-argument callback that selects one item's ID and then opens the bottom sheet
 * through two shared Compose states.
 */
package com.vallalin.fdwork.compose.related_party

import androidx.compose.runtime.MutableState

internal class ComposeCaseRelatedPartiesComposeCaseRelatedPartiesClosure1x1x2x1(
    private val getId: ((@ParameterName(name = "other") MutableMap<String?, String?>) -> Any),
    private val item: MutableMap<String?, String?>,
    private val showIdsState: MutableState<Set<String>>,
    private val showBottomSheetState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Show only the selected item in the bottom sheet
        showIdsState.value = hashSetOf(getId.invoke(item).toString())
        showBottomSheetState.value = true
    }
}
