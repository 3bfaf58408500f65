package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * Toggles the check state of an item when it is enabled, asking the model's proceedCheck before checking.
 */
internal class ComposeListSelection5Check constructor(
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<String>,
    private val stateEnabled: o0_2<Boolean>,
    private val checkStatus: o0_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A disabled item ignores taps entirely, unchecking included.
        if (stateEnabled.value) {
            val nextStatus = !checkStatus.value

            if (model.proceedCheck == null) {
                updateCheck(nextStatus)
            } else {
                // proceedCheck gets the current selection count; only an explicit true allows
                // checking, and null or false refuses it.
                if (nextStatus
                    && (model.proceedCheck)?.invoke(selectedIds.size, true) == true
                ) {
                    updateCheck(true)
                    return
                }

                // checking was refused: leave the state unchanged
                if (nextStatus) return

                // Unchecking never consults proceedCheck.
                updateCheck(false)
            }
        }
    }
}
