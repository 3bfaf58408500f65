/*
 * Handles a toggle request, and only when enabled. It first writes the requested value into
 * checkStatusDelegate, then bases the outcome on checkStatusDelegateInlined. Without a
 * proceedCheck callback, it reports the inverse of that state. With one, checking needs
 * proceedCheck(selectedIds.size, true) to return true, while unchecking always goes through.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.model.compose.ModelFlex

class ComposeBottomSheetCheckBoxToggle(
    private val enabled: Boolean,
    private val checkStatusDelegate: o0_2<Boolean>,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<String>,
    private val checkStatusDelegateInlined: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(toggleChecked: Boolean) {
        if (enabled) {
            setCheckedState(checkStatusDelegate, toggleChecked)
            checkedState(checkStatusDelegate)
            val willChecked =
                checkedStateBottomSheet(checkStatusDelegateInlined)
            val shouldCheck = !willChecked

            // For example, with the inlined state false and proceedCheck returning false, none of
            // the branches call updateCheck, so the box stays unchecked.
            if (model.proceedCheck == null) {
                updateCheck(shouldCheck)
            } else if (!willChecked && model.proceedCheck?.invoke(
                    selectedIds.size,
                    true
                ) == true
            ) {    // [willChecked] is [false] before updated.
                updateCheck(true)
            } else if (willChecked) { // [willChecked] is [true] before updated.
                updateCheck(false)
            }
        }
    }
}
