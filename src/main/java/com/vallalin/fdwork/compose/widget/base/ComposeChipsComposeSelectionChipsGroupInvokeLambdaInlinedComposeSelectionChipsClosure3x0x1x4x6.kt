/*
 * Callback with no arguments that passes the captured action to onUnSelected each time it runs.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x4x6(
    private val onUnSelected: (Any) -> Unit,
    private val action: Any
) : () -> Unit {

    override fun invoke() {
        onUnSelected(action)
    }
}
