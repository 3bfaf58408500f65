/*
 * Click handler that, only when enabled, asks updateCheck to flip the shared check state. When
 * disabled, it does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class ComposeCheckBoxGroupToggleAction(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            updateCheck(!checkStatusDelegate.value)
        }
    }
}
