package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Jumps back to the first item while the initial load is running.
fun ComposeConfigJsonBottomSheetComposeFetchingListPageClosure3x1(
    checkIsRefreshing: () -> Boolean,
    listState: LazyListState,
): suspend CoroutineScope.() -> Unit = {
        if (checkIsRefreshing()) {
            // This call does not suspend. The jump is applied on the next layout pass without
            // animation.
            listState.requestScrollToItem(0)
        }
}
