package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.getCheckedState
import com.vallalin.fdwork.compose.widget.base.check.isBottomSheetChecked
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import com.vallalin.fdwork.model.compose.ModelFlex

/* Stores the new checked value and reports the change. Without a proceedCheck the inverse of
the bottom sheet state is reported; with one, checking only goes through when proceedCheck
allows it, while unchecking always does. */
class CheckChangeHandler(
    private val enabled: Boolean,
    private val checkStatus: o0_2<Boolean>,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<Int>,
    private val checkStatusInlined: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (enabled) {
            checkStatus.setCheckedState(it)
            checkStatus.getCheckedState()

            val isInsideChecked = checkStatusInlined.isBottomSheetChecked()

            if (model.proceedCheck == null) {
                updateCheck(!isInsideChecked)
            } else {
                if (!isInsideChecked) {
                    val proceedCheck = model.proceedCheck
                    if (proceedCheck != null && proceedCheck.invoke(selectedIds.size, true)) {
                        updateCheck(true)
                    }
                } else {
                    updateCheck(false)
                }
            }
        }
    }
}
