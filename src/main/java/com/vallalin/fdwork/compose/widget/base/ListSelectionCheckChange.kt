/*
 * Handles a check change on an enabled row and does nothing on a disabled one. The new value goes
 * into checkStatus, then the state read from checkStatusInlined is flipped and passed to
 * updateCheck. Without a proceedCheck on the model, the flip is applied directly. With one,
 * selecting needs its approval, while deselecting is applied at once.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.widget.base.check.getBottomSheetCheckState
import com.vallalin.fdwork.compose.widget.base.check.getCheckedState
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import com.vallalin.fdwork.model.compose.ModelFlex
import androidx.compose.runtime.MutableState as StateHolder

/** Handles a check change, asking the model's proceed check before selecting. */
class ListSelectionCheckChange(
    private val enabled: Boolean,
    private val checkStatus: StateHolder<Boolean>,
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: kotlin.collections.Set<Int>,
    private val checkStatusInlined: StateHolder<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (enabled) {
            checkStatus.setCheckedState(it)

            checkStatus.getCheckedState()
            val currentCheckStatus = getBottomSheetCheckState(checkStatusInlined)
            val checked = !currentCheckStatus

            if (model.proceedCheck == null) {
                updateCheck(checked)
                return
            }

            // For example, with three selected ids and the current state false, proceedCheck gets
            // (3, true); a false or null answer leaves the state untouched.
            if (
                currentCheckStatus.not() &&
                    (model.proceedCheck?.invoke(selectedIds.size, true) == true)
            ) {
                updateCheck(true)
                return
            }

            if (currentCheckStatus) {
                updateCheck(false)
            }
        }
    }
}
