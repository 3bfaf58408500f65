/*
 * Change callback that discards its Boolean argument and forwards the inverse of the current check
 * state to updateCheck.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

class SelectionCircleCheckChange(
    private val updateCheck: Function1<Boolean, Unit>,
    private val checkStatus: o0_2<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // Because the value is taken from the state, e.g. a stored false, the callback sends true
        // whatever the caller passed.
        val newStatus = !checkStatus.readCheckStatus()
        updateCheck(newStatus)
    }
}
