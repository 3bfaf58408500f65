package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeConfigJsonBottomSheetComposeFetchingListPageClosure4x1x1(
    private val cells: @Composable LazyItemScope.(Int, Any) -> Unit,
    private val index: Int,
    private val element: Any,
    private val items: List<Any>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.cells(
            index,
            element,
        )

        DashedDivider(
            modifier = Modifier.fillMaxWidth(),
            size = items.size,
            index = index,
        )
    }
}
