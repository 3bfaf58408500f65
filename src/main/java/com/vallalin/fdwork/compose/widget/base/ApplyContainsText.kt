package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.widget.base.check.setContainsText
import coroutine.WorkScope
import runtime.StateHolder

/** Marks whether either the text or the text key is non-empty. */
suspend inline fun WorkScope.applyContainsText(
    text: String?,
    textKey: String?,
    containsText: StateHolder<Boolean>,
) {
    containsText.setContainsText(!listOf(text, textKey).firstOrNull { !it.isNullOrEmpty() }.isNullOrEmpty())
}
