/*
 * A suspend callback that marks the popup as shown and then, when a list state exists, scrolls
 * that list to the given index.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ComposeFlowActionsComposeFlowActionsNewDesignClosure3x2x1x1x1(
    private val listState: LazyListState?,
    private val index: Int,
    private val showPopup: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        showPopup.value = true
        // The flag is already set before this suspends, so the popup is shown even if the scroll
        // is slow or cancelled.
        listState?.scrollToItem(index)
    }
}
