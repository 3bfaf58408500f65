/*
 * Reacts to a checked change, but only when enabled: it stores the new value in checkStatus, reads
 * the bottom-sheet check state from inlinedCheckStatus and reports a new value through
 * updateCheck. Without proceedCheck on the model, it reports the opposite of that state. With
 * proceedCheck, unchecking always goes through, while checking goes through only when proceedCheck
 * accepts the current selection count.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.getBottomSheetCheckState
import com.vallalin.fdwork.compose.widget.base.check.getCheckedState
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import com.vallalin.fdwork.model.compose.ModelFlex

class ListSelectionCheckedChangeHandler(
    private val enabled: Boolean,
    private val checkStatus: o0_2<Boolean>,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<*>,
    private val inlinedCheckStatus: o0_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (enabled) {
            setCheckedState(checkStatus, p1)
            getCheckedState(checkStatus)
            val bottomSheetCheckState = getBottomSheetCheckState(inlinedCheckStatus)
            val proceed = !bottomSheetCheckState
            if (model.proceedCheck == null) {
                updateCheck.invoke(proceed)
            } else {
                // With two selected ids, proceedCheck(2, true) must return true; false or null
                // leaves updateCheck uncalled.
                if (!bottomSheetCheckState && model.proceedCheck?.invoke(selectedIds.size, true) == true) {
                    updateCheck.invoke(true)
                } else if (bottomSheetCheckState) {
                    updateCheck.invoke(false)
                }
            }
        }
    }
}
