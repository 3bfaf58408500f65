/*
 * Builds a key for a list position by calling the stored key function with the index and the item
 * found at that index.
 */
package com.vallalin.fdwork.compose.popup

import kotlin.jvm.internal.Lambda

class ComposePopupSortingComposePopupFilterSearchLambdaLambdaInlinedItemsIndexedDefaultClosure21x20x1(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any?>
) : Lambda<Any>(1), Function1<Int, Any>
{
    override fun invoke(index: Int): Any
    {
        return key.invoke(index, items[index])
    }
}
