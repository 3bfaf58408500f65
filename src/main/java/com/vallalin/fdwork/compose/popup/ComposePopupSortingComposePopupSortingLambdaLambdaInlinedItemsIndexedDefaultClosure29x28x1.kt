/*
 * Maps a list index to a key by passing that index and the item at it to the key function;
 * out-of-range indexes throw.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.response.setting.FieldXX

class ComposePopupSortingComposePopupSortingLambdaLambdaInlinedItemsIndexedDefaultClosure29x28x1(
    private val key: (index: Int, item: FieldXX) -> Any,
    private val items: List<FieldXX>
): (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
