/*
 * No-op confirm callback; invoking it does nothing and returns Unit.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeEditTextComposeEditTextConfirmClosure : () -> Unit {
    override fun invoke() = Unit
}
