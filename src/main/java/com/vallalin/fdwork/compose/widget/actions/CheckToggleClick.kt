/*
 * Click callback that, when enabled, passes the inverse of the current check state to updateCheck;
 * when disabled, a click does nothing.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState

class CheckToggleClick(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            val check = !checkStatus.value
            updateCheck(check)
        }
    }
}
