/*
 * Flips the square table checkbox by handing the negation of checkStatus to updateCheck.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState

/**
 * Passes the negated current check status to [updateCheck].
 */
class ComposeTableCheckStatusToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(inc: Boolean) {
        // The new state comes only from checkStatus; the passed value is not read.
        val newStatus: Boolean = !checkStatus.value
        updateCheck(newStatus)
    }
}
