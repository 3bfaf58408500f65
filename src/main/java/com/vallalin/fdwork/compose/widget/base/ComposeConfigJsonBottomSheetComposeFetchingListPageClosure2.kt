package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Default cell content, renders nothing.
object ComposeConfigJsonBottomSheetComposeFetchingListPageClosure2 : @Composable LazyItemScope.(Int, Any) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        item: Any,
    ) {
    }
}
