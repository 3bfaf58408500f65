/*
 * Circle checkbox callback that discards the value it receives and sends updateCheck the opposite
 * of checkStatusDelegate's current value.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState


internal class BatchActionsCircleToggle constructor(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: MutableState<Boolean>
): (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {

        updateCheck(
            !checkStatusDelegate.value
        )
    }
}
