package com.vallalin.fdwork.compose.widget.base.text

import kotlinx.coroutines.CoroutineScope

/**
 * Failure callback that ignores the error.
 */
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x1x2 :
    suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * The error is dropped: nothing is rethrown or reported.
     */
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) { /* no-op */ }
}
