package com.vallalin.fdwork.compose.widget.base

import N5.G_2

import S.e0_2

// This code is created by ComposeCheckBox

suspend fun G_2.containsTextAsync(text: String?, textKey: String?, containsTextDelegate: e0_2) {
    val contains = !(text?.isEmpty() != false && textKey?.isEmpty() != false)
    ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_26`(containsTextDelegate, contains)
}
