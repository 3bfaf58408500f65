package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState

// Ignores the emitted value and reports the inverse of the current check state
class CheckBoxToggleListener(private val updateCheck: (Boolean) -> Unit, private val checkStatus: MutableState<Boolean>): (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Taps alternate only if updateCheck or its caller writes the new value back into
        // checkStatus.
        val takeSelected = !checkStatus.value

        updateCheck(takeSelected)
    }
}
