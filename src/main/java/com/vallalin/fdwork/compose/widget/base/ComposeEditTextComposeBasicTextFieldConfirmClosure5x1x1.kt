/*
 * Wraps a no-argument action so that invoking this object simply runs it.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeEditTextComposeBasicTextFieldConfirmClosure5x1x1(
    private val onChecked: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onChecked()
    }
}
