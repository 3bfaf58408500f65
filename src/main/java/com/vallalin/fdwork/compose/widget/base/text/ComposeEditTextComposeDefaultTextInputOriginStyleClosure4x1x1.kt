/*
 * Suspend function object that asks its BringIntoViewRequester to scroll that requester's target
 * into view when launched in a coroutine.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class ComposeEditTextComposeDefaultTextInputOriginStyleClosure4x1x1(
    private val bringIntoViewRequester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // Suspends until the request completes, and the scope argument is not used.
        bringIntoViewRequester.bringIntoView()
    }
}
