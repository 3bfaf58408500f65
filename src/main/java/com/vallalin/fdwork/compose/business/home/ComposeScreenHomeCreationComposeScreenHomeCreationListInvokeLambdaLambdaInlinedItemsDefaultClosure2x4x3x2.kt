package com.vallalin.fdwork.compose.business.home

// Resolves the key of the item at a grid index.
class ComposeScreenHomeCreationComposeScreenHomeCreationListInvokeLambdaLambdaInlinedItemsDefaultClosure2x4x3x2(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index is outside items.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
