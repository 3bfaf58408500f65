/*
 * Stores the new data set and then the id set into the shared selection states and reports true;
 * it makes no view model, confirm or hide call.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

internal class ComposeBottomSheetSelectorSelectionHiding(

    private val selectDataDelegate: MutableState<Set<Any>>,
    private val selectedIdsDelegate: MutableState<Set<String>>
) : (Set<Any>, Set<String>) -> Boolean {

    override fun invoke(newDataSet: Set<Any>, newIdSet: Set<String>): Boolean {
        selectDataDelegate.value = newDataSet
        selectedIdsDelegate.value = newIdSet

        return true
    }
}
