/*
 * Checked-change callback that ignores the value it receives and always requests the inverse of
 * the current check state via updateCheck.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.isCheckedState

class ToggleCheckHandler2(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        updateCheck(!isCheckedState(checkStatus))
    }
}
