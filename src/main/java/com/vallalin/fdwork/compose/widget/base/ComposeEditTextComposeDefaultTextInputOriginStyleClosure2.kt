/*
 * String callback that ignores its value and does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeDefaultTextInputOriginStyleClosure2 : (String) -> Unit {
    override fun invoke(value: String) { }
}
