/*
 * Click handler that passes its element to onSelected only while the model is enabled; otherwise a
 * click does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex

class ComposeRadioGroupComposeSelectionRadioGroupClosure5x1x1(
    val model: ModelFlex,
    val onSelected: (Any) -> Boolean,
    val element: Any
) : Function0<Unit> {
    override fun invoke() {
        if (model.enabled) {
            onSelected(element)
        }
    }
}
