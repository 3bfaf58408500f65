/*
 * Callback taking a String that ignores it and does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

@Suppress("unused")
internal object ComposeEditTextComposeDefaultTextInputOriginStyleClosure3 : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
