package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2

import kotlin.Unit

class CheckChangeActionAlt(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: e0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateCheck(!ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_22`(checkStatus))
    }
}
