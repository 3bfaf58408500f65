/*
 * Suspending callable that only re-runs the supplied text-status refresh, leaving any check state
 * unchanged.
 */
package com.vallalin.fdwork.compose.widget.base.check

import kotlinx.coroutines.CoroutineScope

class BottomSheetCheckBoxReset(
    private val updateTextCheckStatus: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        updateTextCheckStatus()
    }
}
