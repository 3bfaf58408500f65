/*
 * Success callback for a favourite request, taking (CoroutineScope, Boolean) and not using the
 * scope; it stores the result, then marks the fetch COMPLETE.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlinx.coroutines.CoroutineScope
import state.FetchState

/**
 * 成功：更新 fav 与 isFavorited，并将 fetchState 置为 COMPLETE
 */
internal class ComposeTimeSheetTimerComposeTimeSheetFavClosure2x1x1(
    private val info: Any?,
    private val favDelegate: MutableState<Boolean>,
    private val widgetFetchStateDelegate: MutableState<FetchState>,
) : suspend (CoroutineScope, Boolean) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: Boolean) {
        favDelegate.value = result
        // Skipped through the safe call when info is null, but the state updates before and after
        // it still run.
        info?.setFieldValue("isFavorited", result)
        widgetFetchStateDelegate.value = FetchState.COMPLETE
    }
}
