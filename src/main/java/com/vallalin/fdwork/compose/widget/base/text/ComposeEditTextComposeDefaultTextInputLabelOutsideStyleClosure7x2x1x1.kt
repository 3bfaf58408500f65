/*
 * Suspend callback that asks its BringIntoViewRequester to bring the attached content into view
 * when invoked.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x2x1x1(
    private val bringIntoViewRequester: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the bring-into-view request returns.
        bringIntoViewRequester.bringIntoView()
    }
}
