/*
 * Click handler that always passes its element to onSelected and drops the Boolean result.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeRadioGroupComposeSelectionRadioGroupClosure5x1x2x1(
    val onSelected: (Any) -> Boolean,
    val element: Any
) : Function0<Unit> {
    override fun invoke() {
        onSelected(element)
    }
}
