/*
 * If usingPreCheck is true, waits 100 ms on the IO dispatcher, then sets showPopup and active to
 * true; otherwise neither state changes.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ComposeBasePageComposeBasePageClosure3x1x1x1(
    private val usingPreCheck: MutableState<Boolean>,
    private val showPopup: MutableState<Boolean>,
    private val active: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (usingPreCheck.value) {
            withContext(Dispatchers.IO) {
                // Both flags are set together, and only after this pause ends.
                delay(100)

                showPopup.value = true
                active.value = true
            }
        }
    }
}
