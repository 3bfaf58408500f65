/*
 * Renders dialog content for one action. It gets a ConfigFormModel from Koin, keyed by the action
 * name, and publishes it through the shared AtomicReference so the confirm handler can read the
 * form later. It then puts the scaffold's current case into the request params and renders the
 * config-driven form for the case-number path.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.form.FormViewModel
import com.vallalin.fdwork.compose.widget.lazy_list.ComposeFormConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import app.config.form.ConfigFormModel
import java.util.concurrent.atomic.AtomicReference
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal class ComposeBottomSubmitActionsComposeBottomSubmitActionsStartSubmitClosure1x1x1x1x1x1x2(
    private val action: ResponseAction,
    private val context: Context,
    private val newRequestParams: HashMap<String, Any?>,
    private val formModel: AtomicReference<ConfigFormModel?>,
    private val vmScaffold: BaseViewModel,
    private val configJson: ModelConfigJson,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // For example, an action named approve uses dialog_action_approve. Two actions with the
        // same name share one view model.
        val key = "dialog_action_${action.name}"
        // The parameters lambda is used only when Koin creates the view model for this key.
        // Remembering it keeps the same lambda across recompositions.
        val formViewModel = koinViewModel<ConfigFormModel>(
            key = key,
            parameters = remember(context, newRequestParams) {
                { parametersOf(context, newRequestParams) }
            }
        )
        // This is set on every composition, so the reference holds the model currently shown.
        formModel.set(formViewModel)
        // The cast requires vmScaffold to be a FormViewModel; any other BaseViewModel throws
        // ClassCastException. The case is written into the map instance that is passed to the form
        // below.
        newRequestParams["caseInput"] = (vmScaffold as FormViewModel).targetState.value

        ComposeFormConfigJson(
            model = formViewModel,
            map = newRequestParams,
            path = "/Business/CaseRecord/Create/SetCaseNumber",
            workflowName = configJson.workflowName,
            rollbackWorkflowName = configJson.rollbackWorkflowName,
        )
    }
}
