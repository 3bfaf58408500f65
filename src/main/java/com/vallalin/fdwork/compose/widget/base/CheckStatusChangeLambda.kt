/*
 * Handles a change on a model-backed check box. It stores the new value, then toggles freely when
 * the model has no proceed check. With a proceed check, that check may block turning the box on,
 * while turning it off always goes through.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * Handles a check change, asking the model's proceed check before checking.
 */
class CheckStatusChangeLambda(
    private val enabled: Boolean,
    private val checkStatus: e0_2<Boolean>,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<*>,
    private val checkStatusInlined: e0_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        // A disabled box ignores the event entirely and does not even store b.
        if (!enabled) return
        checkStatus.value = b
        checkStatus.value
        val curStatus = checkStatusInlined.value

        val callback = model.proceedCheck
        if (callback == null) {
            updateCheck(!curStatus)
        } else {
            // Only the move from unchecked to checked asks the model, passing the selected count
            // and true; a result other than true leaves an unchecked box unchanged.
            if (!curStatus) {
                val result = model.proceedCheck?.invoke(selectedIds.size, true)
                if (result == true) {
                    updateCheck(true)
                    return
                }
            }
            if (curStatus) {
                updateCheck(false)
            }
        }
    }
}
