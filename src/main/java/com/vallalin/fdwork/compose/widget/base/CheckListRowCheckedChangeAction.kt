/*
 * Acts as a toggle on row change: isChecked is not used, and updateCheck gets the inverse of
 * checkStatus, so a stored false gives true.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

internal class CheckListRowCheckedChangeAction(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        updateCheck(!checkStatus.readCheckStatus())
    }
}
