/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package com.vallalin.fdwork.compose.widget.base

object ComposeSearchComposeBaseSearchClosure2 : () -> Unit {
    override fun invoke() = Unit
}
