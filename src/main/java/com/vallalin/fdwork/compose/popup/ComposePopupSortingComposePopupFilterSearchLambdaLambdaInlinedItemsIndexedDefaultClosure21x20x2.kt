/*
 * Takes a list index, reads the item at that index and always returns null; an index outside items
 * throws before anything is returned.
 */
package com.vallalin.fdwork.compose.popup

import kotlin.jvm.internal.Lambda

class ComposePopupSortingComposePopupFilterSearchLambdaLambdaInlinedItemsIndexedDefaultClosure21x20x2(
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?>
{
    override fun invoke(index: Int): Any?
    {
        items[index]
        return null
    }
}
