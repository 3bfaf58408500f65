/*
 * Collects the rows a batch action applies to and hands them, with the action and shared state, to
 * executeBatchAction on the main dispatcher. Rows always come from the getEnabledData callback.
 * Only the "ClickSubmission" action also passes them through filterSelectableData, using a
 * "Submit" flow action built here together with the current selection and config.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator
import app.actionflow.ActionRequestRunner

suspend fun batchSubmitAction(
    element: ResponseAction,
    getEnabledData: suspend () -> List<Map<String, Any>>,
    vmScaffold: BaseViewModel,
    vmPage: BaseViewModel,
    vmNav: ComposeNavigator,
    context: Context,
    config: State<ModelConfigJson?>,
    selectDataSet: State<MutableSet<Map<String, Any>>?>,
    api: ApiService,
    scopeAction: CoroutineScope,
    gson: Gson,
    repoDoAction: ActionRequestRunner,
    modelAlertDialog: MutableState<ModelAlertDialog>,
    unSelect: () -> Unit,
) {
    // Any other action name uses the enabled rows exactly as the callback returns them.
    val data = if (element.name != "ClickSubmission") {
        getEnabledData()
    } else {
        // toMutableSet drops rows that compare equal before filtering, and mapNotNull discards any
        // filtered element that is not a Map.
        getEnabledData().toMutableSet().filterSelectableData(
            vmScaffold, vmPage, vmNav, context, config.value,
            selectDataSet.value, FlowActionDto(name = "Submit")
        ).mapNotNull { @Suppress("UNCHECKED_CAST") (it as? Map<String, Any?>) }
    }

    // Only executeBatchAction is moved to the main dispatcher; getEnabledData and the filtering
    // above run on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        executeBatchAction(
            data, element, vmNav, vmScaffold, vmPage, context, api, scopeAction, gson, repoDoAction, config,
            modelAlertDialog, unSelect
        )
    }
}
