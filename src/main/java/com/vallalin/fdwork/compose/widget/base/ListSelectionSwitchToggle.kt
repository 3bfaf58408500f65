/*
 * Toggle callback that ignores the value it receives and sends updateCheck the negation of
 * checkStatus's current value.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.getCheckedState

class ListSelectionSwitchToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = updateCheck(!getCheckedState(checkStatus))
}
