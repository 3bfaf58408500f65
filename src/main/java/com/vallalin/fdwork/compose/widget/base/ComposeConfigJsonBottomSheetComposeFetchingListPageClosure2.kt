package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Default cell content, renders nothing.
val ComposeConfigJsonBottomSheetComposeFetchingListPageClosure2: @Composable LazyItemScope.(Int, Any) -> Unit = { index: Int, item: Any ->
}
