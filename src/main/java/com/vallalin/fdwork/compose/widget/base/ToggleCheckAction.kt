package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

/* When enabled, reports the inverse of the current checked state. */
class ToggleCheckAction(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When disabled, updateCheck is not called and checkStatus is left unchanged.
        if (enabled) {
            updateCheck(!checkStatus.value)
        }
    }
}
