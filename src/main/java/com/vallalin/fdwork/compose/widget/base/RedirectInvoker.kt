/*
 * Zero-argument action that forwards each call to the wrapped redirect function.
 */
package com.vallalin.fdwork.compose.widget.base

internal class RedirectInvoker(private val redirect: () -> Unit) : () -> Unit {
    override fun invoke() {
        redirect()
    }
}
