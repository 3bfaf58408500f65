/*
 * A checkbox callback that ignores the passed value and reports !checkStatus.value to updateCheck,
 * so each call flips the state.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState

class CheckBoxGroupRowToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        updateCheck(!checkStatus.value)
    }
}
