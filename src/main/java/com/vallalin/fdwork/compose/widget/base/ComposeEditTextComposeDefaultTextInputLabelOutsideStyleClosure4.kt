/*
 * Supplies a shared String callback that performs no work when it is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure4 : (String) -> Unit {
    override fun invoke(text: String) {
        // Default no-op
    }
}
