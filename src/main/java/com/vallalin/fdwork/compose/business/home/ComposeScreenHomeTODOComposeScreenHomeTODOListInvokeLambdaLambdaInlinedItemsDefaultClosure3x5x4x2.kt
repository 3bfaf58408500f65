package com.vallalin.fdwork.compose.business.home

/**
 * Maps an item index to the key computed for the item at that index.
 */
class ComposeScreenHomeTODOComposeScreenHomeTODOListInvokeLambdaLambdaInlinedItemsDefaultClosure3x5x4x2(
    internal val key: (Any?) -> Any?,
    internal val items: List<*>,
) : (Int) -> Any? {

    /**
     * An index outside items throws; the key gets the item, not the index.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
