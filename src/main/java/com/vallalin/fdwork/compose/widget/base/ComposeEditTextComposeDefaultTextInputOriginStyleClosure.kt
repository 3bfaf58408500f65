/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeDefaultTextInputOriginStyleClosure : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
