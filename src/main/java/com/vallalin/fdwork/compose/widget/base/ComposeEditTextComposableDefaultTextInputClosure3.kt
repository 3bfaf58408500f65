/*
 * Supplies a shared String callback whose invocation has no effect at all.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposableDefaultTextInputClosure3 : (String) -> Unit {
    override fun invoke(text: String) {
        // Default no-op
    }
}
