/*
 * Maps a list index to contentType(items[index]), so content types follow list positions, possibly
 * null.
 */
package com.vallalin.fdwork.compose.business.home

class ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
