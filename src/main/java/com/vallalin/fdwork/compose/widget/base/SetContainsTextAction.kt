/*
 * Sets containsText when text or textKey is non-empty; ("", "k") gives true, ("", "") false.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

suspend fun setContainsTextAction(
    text: String,
    textKey: String,
    containsText: MutableState<Boolean>
){
    containsText.value =
        arrayOf(text, textKey)
                    .find { !it.isNullOrEmpty() } != null
}
