/*
 * Toggles a check value when invoked, but only while stateEnabled is true: the opposite of
 * checkStatus goes to updateCheck, and when the model defines proceedCheck, switching on first
 * needs its approval for the current selection count.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

class CheckChangeAction(
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<String>,
    private val stateEnabled: MutableState<Boolean>,
    private val checkStatus: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (stateEnabled.value) {
            val checked = checkStatus.value
            val nextValue = !checked

            if (model.proceedCheck == null) {
                updateCheck(nextValue)
                return
            }

            if (!checked) {
                val proceedCheck = model.proceedCheck
                // If the gate rejects, an unchecked value stays unchanged, because the later
                // branch only handles the checked case.
                if (proceedCheck != null && proceedCheck(selectedIds.size, true)) {
                    updateCheck(true)
                    return
                }
            }

            if (checked) {
                updateCheck(false)
            }
        }
    }
}
