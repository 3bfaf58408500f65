package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.widget.base.check.setContainsText
import kotlinx.coroutines.CoroutineScope as WorkScope
import androidx.compose.runtime.MutableState as StateHolder

/** Marks whether either the text or the text key is non-empty. */
suspend inline fun WorkScope.applyContainsText(
    text: String?,
    textKey: String?,
    containsText: StateHolder<Boolean>,
) {
    // True when either text or textKey is non-null and non-empty. For example, text null and
    // textKey "a" gives true, and both null gives false.
    containsText.setContainsText(!listOf(text, textKey).firstOrNull { !it.isNullOrEmpty() }.isNullOrEmpty())
}
