/*
 * No-argument callback that forwards each invocation straight to onHidden.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeBaseSearchOnHiddenWrapper(
    private val onHidden: () -> Unit
) : () -> Unit {
    override fun invoke() = onHidden()
}
