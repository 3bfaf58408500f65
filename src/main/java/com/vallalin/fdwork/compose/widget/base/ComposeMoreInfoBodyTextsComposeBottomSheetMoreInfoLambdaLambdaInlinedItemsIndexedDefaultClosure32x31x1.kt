/*
 * Maps a list index to a key by passing both the index and items[index] to the supplied key
 * function.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaInlinedItemsIndexedDefaultClosure32x31x1(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
