package com.vallalin.fdwork.compose.page.function

import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * Maps every index of items to null, but first reads items[i], so an index outside the list
 * throws.
 */
class ComposeHomeFunctionSettingsComposeHomeFunctionSettingsInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure6x1x4x3x2(
    private val items: List<ModelFlex>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
