/*
 * Builds the rows of a lazy list in a fixed order. An optional loading indicator comes first, then
 * one row per item, drawn by the caller's cell lambda and followed by a dashed divider. Last comes
 * the bottom section from itemListOfBottom, which receives the pagination flag, the current
 * refresh state and the refresh callback.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import app.state.RefreshState
import androidx.compose.material3.CircularProgressIndicator

class ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetInlinedComposeFetchingListPageClosure(
    private val checkIsRefreshing: () -> Boolean,
    private val items: List<Any>,
    private val model: ModelFlex,
    private val refreshState: State<RefreshState?>?,
    private val viewModel: BaseViewModel,
    private val cells: @Composable LazyItemScope.(Int, Any) -> Unit,
    private val refreshData: (Boolean) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {

        // checkIsRefreshing is evaluated on every invoke, so the indicator matches the refresh
        // state at the moment the list content is built.
        if (checkIsRefreshing()) {
            // The fixed key keeps the single indicator row's identity stable across rebuilds.
            p1.item(key = "indicator") {
                CircularProgressIndicator()
            }
        }

        // Item rows get no explicit key, so Compose identifies them by position.
        items.forEachIndexed { index, item ->

            p1.item {

                cells(index, item)

                // The divider receives the list size and the row index along with the row.
                DashedDivider(
                    modifier = Modifier.fillMaxWidth(),
                    size = items.size,
                    index = index
                )
            }
        }

        // refreshState is read once here, and a null State passes a null value.
        p1.itemListOfBottom(
            items = items,
            isPagination = model.isPagination,
            refreshState = refreshState?.value,
            viewModel = viewModel,
            minHeight = 150,
            refreshData = { refreshData(it) },
            noDataContentBottom = {}
        )
    }
}
