package com.vallalin.fdwork.compose.widget.base

/**
 * Content-type function that pairs with the key function over the same items list.
 */
class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaInlinedItemsIndexedDefaultClosure32x31x2(
    private val items: List<*>,
) : (Int) -> Any? {
    // The item is read, but every item has the same (null) content type
    override fun invoke(index: Int): Any? {
        // Keeps the bounds check, so an index outside items throws here just as it does in the key
        // function.
        items[index]
        return null
    }
}
