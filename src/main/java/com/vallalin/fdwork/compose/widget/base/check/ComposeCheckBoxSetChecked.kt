package com.vallalin.fdwork.compose.widget.base.check

import R.o0_2
import X4.E_2

internal class ComposeCheckBoxSetChecked(
    private val checked: Boolean,
    private val checkStatus: o0_2,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        setCheckedState(status = checkStatus, newValue = checked)
    }
}
