/*
 * Sets componentType to 1 only when showPopup, usingPreCheck and active are all true, and to 0 in
 * every other case.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ComposeBasePageComposeBasePageClosure3x1x2x1(
    private val showPopup: MutableState<Boolean>,
    private val usingPreCheck: MutableState<Boolean>,
    private val active: MutableState<Boolean>,
    private val componentType: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Recomputed on every call, so clearing any one flag and invoking again resets it to 0.
        componentType.intValue =
            if (showPopup.value && usingPreCheck.value && active.value) 1 else 0
    }
}
