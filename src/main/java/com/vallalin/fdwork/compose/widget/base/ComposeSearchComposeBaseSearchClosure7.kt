/*
 * Callback object forwarding each no-argument invocation directly to onHidden.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeSearchComposeBaseSearchClosure7(
    private val onHidden: () -> Unit
) : () -> Unit {
    override fun invoke() = onHidden()
}
