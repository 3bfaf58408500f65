/*
 * Adapts a checked-change callback into a toggle: updateCheck gets the negation of the stored
 * status, so a stored true gives false.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

internal class CheckListCheckedChangeAction(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        updateCheck.invoke(!checkStatus.readCheckStatus())
    }
}
