/*
 * Function object that passes its stored chip item to onUnSelected when invoked.
 */
package com.vallalin.fdwork.compose.widget.base

internal class ComposeSelectorChipUnselect(
    private val onUnSelected: (Any) -> Unit,
    private val action: Any
) : () -> Unit {
    override fun invoke() {
        onUnSelected(action)
    }
}
