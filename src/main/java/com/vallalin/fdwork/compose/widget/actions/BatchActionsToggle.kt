/*
 * Checked-change callback that ignores the reported value and passes updateCheck the negation of
 * the current checkStatusDelegate value.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState


internal class BatchActionsToggle constructor(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: MutableState<Boolean>
): (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        updateCheck(
            !checkStatusDelegate.value
        )
    }
}
