/*
 * Confirms the action dialog. It copies serialId from the dialog form's state into the scaffold's
 * case input, submits the action, and then resets the shared dialog state.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState
import app.form.FormViewModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import app.config.form.ConfigFormModel
import java.util.concurrent.atomic.AtomicReference

internal class ComposeBottomSubmitActionsComposeBottomSubmitActionsStartSubmitClosure1x1x1x1x1x1x3(
    private val vmScaffold: BaseViewModel,
    private val formModel: AtomicReference<ConfigFormModel?>,
    private val doSubmit: ((ResponseAction) -> Unit)?,
    private val action: ResponseAction,
    private val modelAlertDialog: MutableState<ModelAlertDialog>,
) : () -> Unit {
    override fun invoke() {
        // The cast requires vmScaffold to be a FormViewModel.
        val caseInput = (vmScaffold as FormViewModel).targetState.value
        // With no case input, the copy is skipped, but the action is still submitted and the
        // dialog reset.
        if (caseInput != null) {
            // Copy the serial id entered in the dialog form into the case input
            val serialId = (formModel.get()?.targetState?.value as Map<String, Any>?)?.getFieldValue("serialId")
            caseInput.setFieldValue("serialId", serialId)
        }
        // A null doSubmit still resets the dialog.
        doSubmit?.invoke(action)
        modelAlertDialog.value.reset()
    }
}
