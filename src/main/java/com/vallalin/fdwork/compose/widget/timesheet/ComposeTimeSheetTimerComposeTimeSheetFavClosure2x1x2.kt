/*
 * Failure callback taking (CoroutineScope, Throwable?); it ignores both arguments.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import state.FetchState

/**
 * 失败：将 fetchState 置为 ERROR
 */
internal class ComposeTimeSheetTimerComposeTimeSheetFavClosure2x1x2(
    private val widgetFetchStateDelegate: MutableState<FetchState>,
) : suspend (CoroutineScope, Throwable?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable?) {
        // Every failure, including a null throwable, sets ERROR.
        widgetFetchStateDelegate.value = FetchState.ERROR
    }
}
