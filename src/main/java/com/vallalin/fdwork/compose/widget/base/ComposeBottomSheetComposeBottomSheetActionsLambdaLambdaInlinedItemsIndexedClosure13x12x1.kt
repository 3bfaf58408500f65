/*
 * Turns an index-and-item key function into an index-only one by passing items[p1] along, so an
 * out-of-range index throws.
 */
package com.vallalin.fdwork.compose.widget.base

internal class ComposeBottomSheetComposeBottomSheetActionsLambdaLambdaInlinedItemsIndexedClosure13x12x1(
    private val key: (idx: Int, item: Any?) -> Any,
    private val items: List<Any?>
): (Int) -> Any {

    override fun invoke(p1: Int): Any = key(p1, items[p1])

}
