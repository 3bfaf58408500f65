/*
 * Turns a per-item span function into the index-based form a lazy grid expects. It looks up
 * items[any] and passes it on together with the span scope, so an index outside the list throws.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ComposeScreenHomeCreationComposeBottomSheetHomeCreationInvokeLambdaLambdaInlinedItemsDefaultClosure3x1x2x9x8x3(private val span:(LazyGridItemSpanScope, Any)->GridItemSpan,private val items:List<Any>):(LazyGridItemSpanScope, Int)->GridItemSpan{
    override fun invoke(lazyGrid: LazyGridItemSpanScope,any:Int):GridItemSpan{
        return span.invoke(lazyGrid,items[any])
    }
}
