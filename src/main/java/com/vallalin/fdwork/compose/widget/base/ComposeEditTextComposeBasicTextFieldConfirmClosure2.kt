/*
 * Supplies a shared no-argument confirm callback whose invocation has no effect.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeBasicTextFieldConfirmClosure2 : () -> Unit {
    override fun invoke() {
        // Default no-op
    }
}
