/*
 * Turns a per-item key function into an index-based one by looking up items[item] and passing that
 * item on; an index outside the list throws.
 */
package com.vallalin.fdwork.compose.business.home

class ComposeScreenHomeCreationComposeBottomSheetHomeCreationInvokeLambdaLambdaInlinedItemsDefaultClosure3x1x2x9x8x2(private val key:(Any)->Any,private val items:List<Any>):(Int)->Any{
    override fun invoke(item:Int): Any {
        return key.invoke(items[item])
    }
}
