package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2

internal class ComposeCheckBoxSetContainsText(
    private val text: String?,
    private val textKey: String?,
    private val containsTextState: o0_2<Boolean>,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        val providedText =
            sequenceOf(text, textKey).firstOrNull { !it.isNullOrEmpty() }
        setContainsText(status = containsTextState, newValue = providedText != null)
    }
}
