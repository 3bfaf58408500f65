/*
 * Supplies a shared text callback that accepts a String and does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposableDefaultTextInputClosure2 : (String) -> Unit {
    override fun invoke(text: String) {
        // Default no-op
    }
}
