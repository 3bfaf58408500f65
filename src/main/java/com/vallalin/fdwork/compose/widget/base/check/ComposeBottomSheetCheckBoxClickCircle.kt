package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState as o0_2

/**
 * Toggles the current check state; the passed value is ignored.
 * */
class ComposeBottomSheetCheckBoxClickCircle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(toggleChecked: Boolean) {
        // The toggleChecked argument is never read, so the new value is always the inverse of the
        // stored check state.
        val checked = !checkedState(checkStatusDelegate)

        updateCheck(checked)
    }
}
