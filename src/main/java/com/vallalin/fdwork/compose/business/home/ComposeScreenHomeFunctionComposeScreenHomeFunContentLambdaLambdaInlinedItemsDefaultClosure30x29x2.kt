/*
 * Maps a list index to key(items[index]), so keys follow list positions; indexes outside items
 * throw.
 */
package com.vallalin.fdwork.compose.business.home

class ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
