/*
 * When enabled, it reads checkStatus, negates it and passes the result to updateCheck, so true
 * becomes false. It never writes checkStatus itself, and when disabled it does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.widget.base.check.getCheckedState
import androidx.compose.runtime.State as StateHolder

/** Toggles the checked state when the row is enabled. */
class ListSelectionToggle(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: StateHolder<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            val currentCheckState = checkStatus.getCheckedState()
            val checked = !currentCheckState
            updateCheck(checked)
        }
    }
}
