/*
 * Click handler that passes the inverse of checkStatus to updateCheck, and does nothing while the
 * box is disabled.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2

/**
 * Toggles the check status when enabled.
 */
class ToggleCheckLambda(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: e0_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            updateCheck(!checkStatus.value)
        }
    }
}
