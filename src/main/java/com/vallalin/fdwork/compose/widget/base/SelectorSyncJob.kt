/*
 * Copies the view model's selected data and ids into the given states when the bottom sheet is
 * shown, and does nothing otherwise.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import app.usecase.FormViewModel

suspend fun selectorSync(
    showBottomSheet: Boolean,
    vmSelector: FormViewModel,
    selectData: MutableState<Set<Any?>>,
    selectedIds: MutableState<Set<Any?>>
) {
    // try to sync checked states by source SelectedData & SelectedIds
    if (showBottomSheet) {
        // A null value leaves that state unchanged. toMutableSet hands the setter a new set, not
        // the view model's own.
        vmSelector.selectedData.value?.let { selectorSetSelectData(selectData, it.toMutableSet()) }
        vmSelector.selectedIds.value?.let { selectorSetSelectedIds(selectedIds, it.toMutableSet()) }
    }
}
