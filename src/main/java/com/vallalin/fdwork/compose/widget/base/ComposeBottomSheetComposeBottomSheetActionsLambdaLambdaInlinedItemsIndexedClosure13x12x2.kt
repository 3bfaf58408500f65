package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.setting.FlowActionDto

internal class ComposeBottomSheetComposeBottomSheetActionsLambdaLambdaInlinedItemsIndexedClosure13x12x2(
    private val items: List<Any?>
): (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        // The item is still looked up and cast, though every item has the same content type
        items[p1] as FlowActionDto
        // A single shared content type lets the list reuse any row's composition.
        return "actions"
    }

}
