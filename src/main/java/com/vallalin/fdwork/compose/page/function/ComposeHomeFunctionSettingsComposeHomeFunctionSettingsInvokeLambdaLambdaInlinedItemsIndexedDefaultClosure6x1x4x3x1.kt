/*
 * Turns a key function of index and entry into one of index alone: i yields key(i, items[i]), and
 * an out-of-range i throws.
 */
package com.vallalin.fdwork.compose.page.function

import com.vallalin.fdwork.model.compose.ModelFlex

class ComposeHomeFunctionSettingsComposeHomeFunctionSettingsInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure6x1x4x3x1(
    private val key: (Int, ModelFlex) -> Any,
    private val items: List<ModelFlex>
) : (Int) -> Any {

    override fun invoke(i: Int): Any = key.invoke(i, items[i])
}
