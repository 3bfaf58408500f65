/*
 * Acts as a reset callback whose invocation runs an empty private handler.
 */
package com.vallalin.fdwork.compose.widget.base

object SelectorResetAction : () -> Unit {
    override fun invoke() = onReset()

    private fun onReset() {
    }
}
