/*
 * Circle checkbox click handler that ignores its argument and passes updateCheck the negation of
 * checkStatus's current value.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class ListSelectionCircleCheckToggle(private val updateCheck: (Boolean) -> Unit,
private val checkStatus: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        updateCheck(!checkStatus.value)
    }
}
