/*
 * Acts as a suspend failure callback that ignores the scope it receives.
 */
package com.vallalin.fdwork.compose.popup

import state.FetchState
import kotlinx.coroutines.CoroutineScope
import app.usecase.SortingViewModel

/**
 * 请求失败时，将排序状态置为 [FetchState.ERROR]
 */
internal class ComposePopupSortingComposePopupSortingAndAdvanceSearchClosure3x1x1x1x1x2(
    private val vmSorting: SortingViewModel,
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        // Every throwable leads to the same ERROR state, whatever its type or message.
        vmSorting.setState(FetchState.ERROR)
    }
}
