/*
 * Flips a shared Boolean state by handing its inverse to a supplied update function.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

class ListSelectionCircleToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        // The incoming newValue is ignored; only the current state's inverse is sent.
        updateCheck.invoke(!checkStatus.value)
    }
}
