package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2

// This code is created by ComposeCheckBox

class ComposeCheckBoxClick(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2<Boolean>) : Function0<Unit> {

    override fun invoke() {
        if (enabled) {
            updateCheck(!ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatusDelegate))
        }
    }
}
