/*
 * Suspend closure that waits one second, then gets the expanded row's index from the view model
 * and scrolls the lazy list to it. It repeats the scroll every 100 ms until that item is first
 * visible, appears anywhere on screen, or the list cannot scroll forward.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.CoroutineScope as E_2
import kotlinx.coroutines.delay
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.view_model.BaseViewModel
import log.Logger
import androidx.compose.foundation.lazy.LazyListState as D_2

class ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1x2(
    private val viewModel: BaseViewModel?,
    private val tableModel: ModelFlex?,
    private val listState: D_2
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        delay(1000L)
        // Returns without scrolling when viewModel is null or findExpandIndex returns null.
        val def = viewModel?.findExpandIndex(initKeyExpand(tableModel)) ?: return

        Logger.log("scroll to position ================== $def")

        // Keep scrolling until the list's position index equals the target.
        while (listState.firstVisibleItemIndex != def) {
            listState.scrollToItem(def)
            delay(100L)
            // or until the target is shown, or the list can't scroll further
            if (listState.layoutInfo.visibleItemsInfo.any { it.index == def } || !listState.canScrollForward) break
        }
    }
}
