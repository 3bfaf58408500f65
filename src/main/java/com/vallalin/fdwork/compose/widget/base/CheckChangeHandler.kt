/*
 * When enabled, stores the new value, then toggles based on the second state holder; the model's
 * proceedCheck, if set, must approve any move to checked.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

class CheckChangeHandler(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<*>,
    private val checkStatusInlined: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (!enabled) return

        checkStatus.value = checked
        val isChecked = checkStatusInlined.value

        // desired status
        val statusTo = !isChecked
        if (model.proceedCheck == null) {
            updateCheck(statusTo)
        } else if (!isChecked && model.proceedCheck?.invoke(selectedIds.size, true) == true) {
            updateCheck(true)
        } else if (isChecked) {
            updateCheck(false)
        }
    }
}
