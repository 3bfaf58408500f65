package com.vallalin.fdwork.compose.widget.base.check

import R.o0_2

internal class ComposeCheckBoxInvertCheckAlt(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateCheck(!isChecked(status = checkStatus))
    }
}
