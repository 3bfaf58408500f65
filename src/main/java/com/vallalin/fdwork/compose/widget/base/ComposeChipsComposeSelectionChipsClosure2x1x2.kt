/*
 * A zero-argument callback that passes the stored action to onUnSelected every time it is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

internal class ComposeChipsComposeSelectionChipsClosure2x1x2(
    private val onUnSelected: (Any?) -> Unit,
    private val action: Any?
) : () -> Unit {
    // 侦测点击消除时的事件
    override fun invoke() {
        onUnSelected.invoke(action)
    }
}
