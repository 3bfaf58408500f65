/*
 * Sets up a confirmation dialog for an action. It resolves the URL, seeds request params from the
 * first record and resolves the message text, then fills the given ModelAlertDialog and flags it
 * open. The dialog content and the confirmation handler receive the same requestParams map and the
 * same dialogTitle reference, so a change one makes through them is seen by the other. The
 * function itself sends no request; what happens on confirm is left to ActionConfirmationHandler.
 */
package app.action

import android.content.Context
import app.actionflow.ActionRequestRunner
import app.config.form.ConfigFormModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Prepares the alert dialog that confirms an action before it is executed: fills its request
 * params from the first record and sets its content and its confirmation handler.
 */
suspend fun confirmActionDialog(
    actions: RequestActions,
    configJsonMap: HashMap<String, Any>?,
    batchableRecords: List<Map<String, Any?>>,
    displayActionDescription: String,
    viewModel: BaseViewModel,
    alertDialog: ModelAlertDialog,
    responseAction: ResponseAction,
    context: Context,
    configJson: ModelConfigJson,
    actionRunner: ActionRequestRunner,
    pageViewModel: BaseViewModel,
    scope: CoroutineScope,
    isBatchFlag: Boolean,
    needFetchAndStripParams: Boolean,
    configModel: (String) -> Any?,
    parsedJson: String,
    setViewModelValueToComposable: (Any?) -> Unit,
) {
    // The URL is resolved against the configJsonMap argument, while the message below uses
    // viewModel.configJsonMap; the two maps need not match.
    val finalActions: RequestActions = actions.copy(
        url = arrangeConfigString(
            actions.url,
            configJsonMap,
        ),
    )
    // With no records the params start empty; with several, only the first seeds them. For
    // example, records [A, B] give params copied from A, and the HashMap copy keeps later edits
    // out of A.
    val infoFromObject = batchableRecords.firstOrNull()
    val requestParams: HashMap<String, Any?> =
        if (infoFromObject != null) HashMap(infoFromObject) else HashMap()
    // shared between the dialog content and the confirmation handler
    val dialogTitle = Ref.ObjectRef<ConfigFormModel?>()

    // Both the resolved message and the raw description are handed to the content, so either can
    // be shown.
    val displayActionMessage = arrangeConfigString(
        displayActionDescription,
        viewModel.configJsonMap,
    )

    alertDialog.apply {
        // The same map object that the content and handler get is stored on the dialog.
        this.requestParams = requestParams
        openAlertDialog.value = true
        onConfirmDismiss = false
        content = {
            DialogActionContent(
                responseAction,
                context,
                requestParams,
                dialogTitle,
                finalActions,
                viewModel,
                displayActionMessage,
                displayActionDescription,
                configJson,
            )()
        }
        // The handler gets all batchableRecords, not just the first, plus the flags unchanged, so
        // batch handling is decided at confirmation time.
        onConfirmation = ActionConfirmationHandler(
            dialogTitle,
            actionRunner,
            pageViewModel,
            context,
            scope,
            finalActions,
            batchableRecords,
            requestParams,
            alertDialog,
            responseAction,
            isBatchFlag,
            needFetchAndStripParams,
            configModel,
            parsedJson,
            setViewModelValueToComposable,
            viewModel,
        )
    }
}
