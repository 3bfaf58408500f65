/*
 * Supplies a shared focus-change callback that accepts a Boolean and does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure2 : (Boolean) -> Unit {
    override fun invoke(focus: Boolean) {
        // Default no-op
    }
}
