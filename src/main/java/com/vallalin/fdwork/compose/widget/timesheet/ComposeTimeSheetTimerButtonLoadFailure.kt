/*
 * Error handler for a suspending load that ignores the error and scope and only sets the shared
 * fetch state to COMPLETE.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import kotlinx.coroutines.CoroutineScope as E_2
import androidx.compose.runtime.MutableState
import state.FetchState

internal class ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3x1x1x1x3(
    private val widgetFetchState: MutableState<FetchState?>
) : suspend (E_2, Throwable) -> Unit {

    override suspend fun invoke(receiver: E_2, error: Throwable) {
        widgetFetchState.value = FetchState.COMPLETE
    }
}
