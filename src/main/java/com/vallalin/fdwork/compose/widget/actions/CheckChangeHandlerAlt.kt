package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState

class CheckChangeHandlerAlt(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : Function1<Boolean, Unit> {

    // The argument is ignored; the current state is toggled
    override fun invoke(value: Boolean) {
        val check = !checkStatus.value
        // Only updateCheck receives the toggled value; checkStatus is never written here.
        updateCheck(check)
    }
}
