package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Jumps back to the first item while the initial load is running.
class ComposeConfigJsonBottomSheetComposeFetchingListPageClosure3x1(
    private val checkIsRefreshing: () -> Boolean,
    private val listState: LazyListState,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (checkIsRefreshing()) {
            listState.requestScrollToItem(0)
        }
    }
}
