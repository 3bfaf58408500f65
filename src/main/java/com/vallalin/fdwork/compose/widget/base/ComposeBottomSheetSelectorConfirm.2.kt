package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import callback.BooleanCallback
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.Job
import app.usecase.FormViewModel

class ComposeBottomSheetSelectorConfirm(
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val totalData: SnapshotStateList<*>,
    private val onConfirm: (selectedIds: Set<String>, selectedNames: Set<Any>) -> Unit,
    private val selectDataState: MutableState<Set<Any>>,
    private val selectedIdsState: MutableState<Set<String>>
) : ((() -> Job)) -> Unit {
    override fun invoke(startHidden: () -> Job) {

        val selectData = selectDataState.value
        val selectedIds = selectedIdsState.value

        if (model.isRecursive && model.recursiveRootDepth) {
            // At the recursive root depth, confirming is refused while options are still listed
            if (totalData.firstOrNull() != null) {
                model.snackError?.show("PlzSelectCurrentDepthOption")
            } else {
                vmSelector.setSelection(selectData, selectedIds)

                onConfirm(selectedIds, selectData)

                startHidden()
            }
        } else if (model.proceedConfirm == null) {
            model.selectedList = selectData.toMutableList()
            vmSelector.setSelection(selectData, selectedIds)

            onConfirm(selectedIds, selectData)

            startHidden()
        } else {
            model.proceedConfirm?.invoke(selectedIds, InvokeHiding(model, selectData, vmSelector, selectedIds, onConfirm, startHidden))
        }
    }
}

private class InvokeHiding(
    private val model: ModelFlex,
    private val selectData: Set<Any>,
    private val vmSelector: FormViewModel,
    private val selectedIds: Set<String>,
    private val onConfirm: (selectedIds: Set<String>, selectedNames: Set<Any>) -> Unit,
    private val startHidden: () -> Job
): BooleanCallback {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            model.selectedList = selectData.toMutableList()
            vmSelector.setSelection(selectData, selectedIds)
            onConfirm(selectedIds, selectData)

            startHidden()
        }
    }
}
