/*
 * Builds one lazy-list row: the caller's cell for the element, then a dashed divider given the row
 * index and list size.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun ComposeConfigJsonBottomSheetComposeFetchingListPageClosure4x1x1(
    cells: @Composable LazyItemScope.(Int, Any) -> Unit,
    index: Int,
    element: Any,
    items: List<Any>,
): @Composable LazyItemScope.() -> Unit = {
        cells(
            index,
            element,
        )

        DashedDivider(
            modifier = Modifier.fillMaxWidth(),
            size = items.size,
            index = index,
        )
}
