/*
 * Maps a grid index to a content type by applying contentType to items[index], reading the list on
 * every call.
 */
package com.vallalin.fdwork.compose.business.home

class ComposeScreenHomeTODOComposeScreenHomeTODOListInvokeLambdaLambdaInlinedItemsDefaultClosure3x5x4x4(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
