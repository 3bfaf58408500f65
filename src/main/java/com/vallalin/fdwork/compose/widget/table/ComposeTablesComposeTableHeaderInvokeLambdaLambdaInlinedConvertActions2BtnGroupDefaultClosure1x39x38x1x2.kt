/*
 * Suspend block that waits one second, then scrolls the list until the row at the view model's
 * expand index is the first visible item. If the view model is null, nothing happens.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import log.Logger

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.view_model.BaseViewModel

class ComposeTablesComposeTableHeaderInvokeLambdaLambdaInlinedConvertActions2BtnGroupDefaultClosure1x39x38x1x2(
    private val viewModel: BaseViewModel?,
    private val tableModel: ModelFlex?,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        viewModel?.let {
            val index = viewModel.findExpandIndex(initKeyExpand(tableModel))
            Logger.log("scroll to position ================== $index")
            // Keep scrolling until the expanded row is the first visible item
            while (listState.firstVisibleItemIndex != index) {
                listState.scrollToItem(index)
                delay(100)
                // An index near the end of the list can never become the first visible item, so
                // without this check the loop would retry every 100 ms forever.
                if (!listState.canScrollForward) break
            }
        }
    }
}
