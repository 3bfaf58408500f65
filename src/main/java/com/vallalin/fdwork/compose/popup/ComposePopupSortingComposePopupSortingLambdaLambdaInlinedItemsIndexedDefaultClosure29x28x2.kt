/*
 * Returns null for every index after reading that item, so an out-of-range index still throws.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.response.setting.FieldXX

class ComposePopupSortingComposePopupSortingLambdaLambdaInlinedItemsIndexedDefaultClosure29x28x2(
    private val items: List<FieldXX>
): (Int) -> Any? {
    override fun invoke(p1: Int): Any? = items[p1].run { null }
}
