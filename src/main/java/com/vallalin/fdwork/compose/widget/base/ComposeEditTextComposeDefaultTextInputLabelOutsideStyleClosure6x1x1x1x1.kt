/*
 * Wraps a clear action and a dialog model, so that invoking this object runs onClear first and
 * then resets the dialog model.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelAlertDialog

class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure6x1x1x1x1(
    private val onClear: () -> Unit,
    private val modelAlertDialog: ModelAlertDialog,
) : () -> Unit {
    /**
     * Clear action
     */
    override fun invoke() {
        onClear()
        modelAlertDialog.reset()
    }
}
