package com.vallalin.fdwork.compose.widget.timesheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Calls [accumulate] once per second until the surrounding scope is cancelled.
 */
internal class ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1x1x3(
    private val accumulate: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The first accumulate runs at once, then every second; the loop ends only by cancellation
        // at delay.
        while (true) {
            accumulate()

            delay(1000L)
        }
    }
}
