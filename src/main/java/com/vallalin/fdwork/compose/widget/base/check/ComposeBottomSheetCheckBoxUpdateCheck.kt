/*
 * Handles a new checked value for a bottom sheet check box, but only while enabled; when disabled,
 * the value is dropped.
 */
package com.vallalin.fdwork.compose.widget.base.check

import com.vallalin.fdwork.compose.widget.base.BoolState as o0_2

internal class ComposeBottomSheetCheckBoxUpdateCheck(
    private val enabled: Boolean,
    private val toggleChecked: (Any?, Boolean) -> Unit,
    private val action: Any?,
    private val checkStatus: o0_2,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (enabled) {
            setBottomSheetCheckedState(status = checkStatus, newValue = it)
            // The state is read after the write, so toggleChecked receives the stored state
            // together with action.
            toggleChecked(action, isBottomSheetChecked(status = checkStatus))
        }
    }
}
