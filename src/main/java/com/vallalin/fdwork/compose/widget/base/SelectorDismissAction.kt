/*
 * Acts as a dismiss callback whose invocation runs an empty handler.
 */
package com.vallalin.fdwork.compose.widget.base

object SelectorDismissAction : () -> Unit {
    override fun invoke() = onDismiss()

    private fun onDismiss() {
    }
}
