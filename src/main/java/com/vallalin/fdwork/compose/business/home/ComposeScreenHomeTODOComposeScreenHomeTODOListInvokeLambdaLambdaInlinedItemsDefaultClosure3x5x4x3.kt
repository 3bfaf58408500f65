/*
 * Adapts a span function that takes an item into the index-based span callback a lazy grid
 * expects, by passing the scope and items[index]; an index outside items throws.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ComposeScreenHomeTODOComposeScreenHomeTODOListInvokeLambdaLambdaInlinedItemsDefaultClosure3x5x4x3(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
