/*
 * Callback that, only while enabled, passes the inverse of the current checked state to
 * updateCheck; when disabled, nothing happens.
 */
package com.vallalin.fdwork.compose.widget.base.check

import com.vallalin.fdwork.compose.widget.base.BoolState as o0_2

internal class ComposeCheckBoxToggle(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            updateCheck(!isChecked(status = checkStatus))
        }
    }
}
