/*
 * Supplies a shared confirm callback that takes a String and ignores it.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeBasicTextFieldConfirmClosure : (String) -> Unit {
    override fun invoke(s: String) {
        // Default no-op
    }
}
