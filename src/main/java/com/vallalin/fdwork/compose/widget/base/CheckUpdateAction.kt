/*
 * Applies a check change only when enabled: it writes the new value to the shared state, then
 * reports the action with the value read back.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2

class CheckUpdateAction(
    private val enabled: Boolean,
    private val toggleChecked: (Any?, Boolean) -> Unit,
    private val action: Any?,
    private val checkStatusDelegate: e0_2<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        if (enabled) {
            setCheckStatus(checkStatusDelegate, checked)
            toggleChecked(
                action,
                checkStatus(checkStatusDelegate)
            )
        }
    }
}
