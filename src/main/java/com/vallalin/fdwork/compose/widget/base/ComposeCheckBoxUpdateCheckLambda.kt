package com.vallalin.fdwork.compose.widget.base

import S.e0_2

class ComposeCheckBoxUpdateCheckLambda(
    private val enabled: Boolean,
    private val toggleChecked: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        if (enabled)  {
            writeCheckStatus(checkStatusDelegate, isChecked)
            toggleChecked(readCheckStatus(checkStatusDelegate))
        }
    }
}
