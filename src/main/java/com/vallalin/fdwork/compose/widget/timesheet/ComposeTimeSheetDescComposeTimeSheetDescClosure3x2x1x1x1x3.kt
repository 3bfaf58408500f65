/*
 * Clears focus through the given FocusManager when invoked as a suspend callback; the coroutine
 * scope argument goes unused.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

internal class ComposeTimeSheetDescComposeTimeSheetDescClosure3x2x1x1x1x3(
    private val focusManager: FocusManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.clearFocus()
    }
}
