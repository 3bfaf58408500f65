/*
 * Takes no arguments and calls onUnSelected with the captured action each time it is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeSelectorComposeSelectorInvokeInlinedComposeSelectionChipsGroupClosure5x1x1x1x4x4x6(
    private val onUnSelected: (Any) -> Unit,
    private val action: Any
) : () -> Unit {
    override fun invoke() {
        onUnSelected(action)
    }
}
