/*
 * Handles a confirm from the selector. The chosen data and id sets are always written into the two
 * shared states. Only in single-selection mode is the choice also committed to the form view
 * model, passed to onConfirm (ids first) and followed by the hide job. That commit is skipped
 * while recursive root-depth data remains, and waits for approval when the model supplies
 * proceedConfirm.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import confirm.ConfirmRequest
import kotlinx.coroutines.Job
import app.usecase.FormViewModel

internal class ComposeBottomSheetSelectorConfirm(

    private val model: ModelFlex,
    private val vmSelector: FormViewModel,
    private val totalData: SnapshotStateList<*>,
    private val onConfirm: (Set<String>, Set<Any>) -> Unit,
    private val selectDataDelegate: MutableState<Set<Any>>,
    private val selectedIdsDelegate: MutableState<Set<String>>,
    private val startHiddenDelegate: Lazy<() -> Job>
) : (Set<Any>, Set<String>) -> Boolean {

    override fun invoke(newDataSet: Set<Any>, newIdSet: Set<String>): Boolean {
        selectDataDelegate.value = newDataSet
        selectedIdsDelegate.value = newIdSet

        if (model.singleSelection) {
            val vm = vmSelector
            val model = model
            val totalData = totalData
            val onConfirm = onConfirm
            // Reading the Lazy here creates the hide function only when a single-selection commit
            // is possible.
            val startHidden = startHiddenDelegate.value

            val useModelSelectionConfirm = model.proceedConfirm
            if (model.isRecursive && model.recursiveRootDepth) run {
                // firstOrNull is null for an empty list or a null first item. Any other first item
                // sends an error key to snackError instead of committing.
                if (totalData.firstOrNull() == null) {
                    vm.setSelection(newDataSet, newIdSet)
                    onConfirm(newIdSet, newDataSet)
                    startHidden()
                } else model.snackError?.updateValue("PlzSelectCurrentDepthOption")
            } else {
                if (useModelSelectionConfirm == null) {
                    // Care: just memory latch selected raw item into model.selectedList
                    model.selectedList = newDataSet.toMutableList()
                    vm.setSelection(newDataSet, newIdSet)
                    onConfirm(newIdSet, newDataSet)
                    startHidden()
                } else {
                    // The commit runs inside the callback. A false answer leaves the states
                    // updated, but the view model, onConfirm and the sheet are left untouched.
                    model.proceedConfirm?.invoke(
                        newIdSet,
                        ConfirmRequest { confirmed ->
                            if (confirmed) {
                                model.selectedList = newDataSet.toMutableList()
                                vm.setSelection(newDataSet, newIdSet)
                                onConfirm(newIdSet, newDataSet)
                                startHidden()
                            }
                        }
                    )
                }
            }
        }

        // Always true, including multi-selection mode, where only the states change.
        return true
    }
}
