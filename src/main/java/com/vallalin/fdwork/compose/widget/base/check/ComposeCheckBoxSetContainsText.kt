/*
 * Suspend callback that sets the contains-text state from the label inputs, ignoring the coroutine
 * scope.
 */
package com.vallalin.fdwork.compose.widget.base.check

import com.vallalin.fdwork.compose.widget.base.BoolState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2

internal class ComposeCheckBoxSetContainsText(
    private val text: String?,
    private val textKey: String?,
    private val containsTextState: o0_2,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        // The result is true when either text or textKey is non-null and non-empty; an empty text
        // with a non-empty textKey still counts.
        val providedText =
            sequenceOf(text, textKey).firstOrNull { !it.isNullOrEmpty() }
        setContainsText(status = containsTextState, newValue = providedText != null)
    }
}
