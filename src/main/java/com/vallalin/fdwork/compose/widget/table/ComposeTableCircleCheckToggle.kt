package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState

/**
 * Passes the negated current check status to [updateCheck]; used by the
 * circle check box.
 */
class ComposeTableCircleCheckToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * The argument is ignored. Each call flips checkStatus's current value, whatever the circle
     * box reports.
     */
    override fun invoke(inc: Boolean) {
        val newStatus: Boolean = !checkStatus.value
        updateCheck(newStatus)
    }
}
