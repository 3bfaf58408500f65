/*
 * Function object that ignores its argument and always returns null.
 */
package com.vallalin.fdwork.compose.business.home

object ComposeScreenHomeFunctionComposeScreenHomeFunContentLambdaLambdaInlinedItemsDefaultClosure30x29x1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
