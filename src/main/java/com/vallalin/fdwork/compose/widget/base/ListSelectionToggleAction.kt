/*
 * Click action that, only when enabled, sends updateCheck the opposite of the current checkStatus
 * value; when disabled it does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.getCheckedState

class ListSelectionToggleAction(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            updateCheck(!getCheckedState(checkStatus))
        }
    }
}
