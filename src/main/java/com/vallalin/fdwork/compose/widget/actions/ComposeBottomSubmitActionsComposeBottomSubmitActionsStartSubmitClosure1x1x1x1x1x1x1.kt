/*
 * Handles a click on one action by passing it to doSubmit. A null doSubmit makes the click do
 * nothing.
 */
package com.vallalin.fdwork.compose.widget.actions

import com.vallalin.fdwork.model.response.ResponseAction

internal class ComposeBottomSubmitActionsComposeBottomSubmitActionsStartSubmitClosure1x1x1x1x1x1x1(
    private val doSubmit: ((ResponseAction) -> Unit)?,
    private val action: ResponseAction,
) : () -> Unit {
    override fun invoke() {
        doSubmit?.invoke(action)
    }
}
