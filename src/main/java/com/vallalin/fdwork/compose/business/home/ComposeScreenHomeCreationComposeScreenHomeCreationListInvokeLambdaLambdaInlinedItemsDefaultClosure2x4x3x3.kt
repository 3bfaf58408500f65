/*
 * Turns an item-based span function into the index-based one a lazy grid calls, by looking up the
 * element in the captured list.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Resolves the span of the item at a grid index.
class ComposeScreenHomeCreationComposeScreenHomeCreationListInvokeLambdaLambdaInlinedItemsDefaultClosure2x4x3x3(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Each index must lie within items.
        return span(scope, items[index])
    }
}
