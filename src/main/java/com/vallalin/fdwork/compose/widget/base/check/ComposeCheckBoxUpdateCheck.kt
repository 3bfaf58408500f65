/*
 * Change handler that, only when enabled, stores the new checked value in checkStatus and reports
 * it onward.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState as o0_2

class ComposeCheckBoxUpdateCheck(
        private val enabled: Boolean,
        private val toggleChecked: (Boolean) -> Unit,
        private val checkStatus: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (enabled) {
            setCheckedState(checkStatus, checked)
            // The value passed on is read back from checkStatus after the write, not the raw
            // argument.
            toggleChecked(getCheckedState(checkStatus))
        }
    }
}
