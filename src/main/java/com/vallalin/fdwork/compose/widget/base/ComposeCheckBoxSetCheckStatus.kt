package com.vallalin.fdwork.compose.widget.base

import N5.G_2

import S.e0_2

// This code is created by ComposeCheckBox

suspend fun G_2.setCheckStatusAsync(checked: Boolean, checkStatusDelegate: e0_2) {
    ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_23`(checkStatusDelegate, checked)
}
