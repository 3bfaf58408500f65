/*
 * Supplies a failure callback with the same (CoroutineScope, Throwable) shape that the failure
 * wrapper invokes.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import kotlinx.coroutines.CoroutineScope

class ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3x1x1x1x2 : suspend (CoroutineScope, Throwable) -> Unit {

    // Failures are ignored here.
    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
    }
}
