/*
 * Row click handler. When enabled, it passes the inverse of checkStatusDelegate's current value to
 * updateCheck. When disabled, it does nothing.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState as o0_2

class ComposeBottomSheetCheckBoxUncheck(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: o0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            val checked = !checkedState(checkStatusDelegate)

            updateCheck(checked)
        }
    }
}
