/*
 * Forwards a batch action to handleActions for the selected rows, and does nothing when there are
 * none.
 */
package com.vallalin.fdwork.compose.widget.actions

import api.ApiService

import app.form.ComposeNavigator

import kotlinx.coroutines.CoroutineScope

import app.actionflow.ActionRequestRunner

import android.content.Context

import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel

import com.google.gson.Gson as p_2

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

internal suspend fun CoroutineScope.executeBatchAction(
    totalData: List<Map<String, Any?>>,
    element: ResponseAction,
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    vmPage: BaseViewModel,
    context: Context,
    api: ApiService,
    scopeAction: CoroutineScope,
    gson: p_2,
    repoDoAction: ActionRequestRunner,
    config: State<ModelConfigJson?>,
    modelAlertDialog: MutableState<ModelAlertDialog>,
    unSelect: () -> Unit,
) {
    val result = totalData
    // An empty list returns without calling handleActions, so unSelect is not run either.
    if (result.isNotEmpty()) {
        // Passes snapshots of config and the alert dialog (their .value at call time, not the
        // state holders) and a FlowActionDto built from the action's displayName and name. The
        // rows go as a new ArrayList copy, and onRefresh clears the selection through unSelect.
        handleActions(
            vmNav = vmNav,
            vmScaffold = vmScaffold,
            vmPage = vmPage,
            context = context,
            action = element,
            flowActionDto = FlowActionDto(
                element.displayName,
                name = element.name
            ),
            configJson = config.value,
            api = api,
            scopeAction = scopeAction,
            gson = gson,
            repoDoAction = repoDoAction,
            modelAlertDialog = modelAlertDialog.value,
            batchData = ArrayList(result),
            onRefresh = {
                unSelect()
            }
        )
    }
}
