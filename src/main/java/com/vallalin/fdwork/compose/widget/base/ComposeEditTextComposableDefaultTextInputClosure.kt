/*
 * Supplies a shared focus-change callback that ignores whatever Boolean it receives.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposableDefaultTextInputClosure : (Boolean) -> Unit {
    override fun invoke(focus: Boolean) {
        // Default no-op
    }
}
