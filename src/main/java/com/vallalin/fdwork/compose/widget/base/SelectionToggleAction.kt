/*
 * Click action that, only when enabled, sends the negation of the stored check status to
 * updateCheck. When disabled it does nothing, so the status stays as it is.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

class SelectionToggleAction(
    private val enabled: Boolean,
    private val updateCheck: Function1<Boolean, Unit>,
    private val checkStatus: o0_2<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (enabled) {
            // The status is read at click time, so each enabled click flips the current value.
            val newStatus = !checkStatus.readCheckStatus()
            updateCheck(newStatus)
        }
    }
}
