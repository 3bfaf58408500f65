/*
 * Records in the delegate whether the checkbox has any text to show.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope as G_2

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.setContainsText

// This code is created by ComposeCheckBox

suspend fun G_2.containsTextAsync(text: String?, textKey: String?, containsTextDelegate: e0_2<Boolean>) {
    // contains is false only when both text and textKey are null or empty. For example, a null
    // text with textKey "label" gives true.
    val contains = !(text?.isEmpty() != false && textKey?.isEmpty() != false)
    setContainsText(containsTextDelegate, contains)
}
