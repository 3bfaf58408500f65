/*
 * Handles a tap on a bottom-bar action. On false, it runs the action through ActionFlowHandler
 * with the page view models, services and the current dialog model. On true, it only marks the bar
 * expanded. The navigation callbacks passed along decide whether the page is left after the
 * action.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import app.action.ActionFlowHandler
import kotlinx.coroutines.CoroutineScope
import app.form.ComposeNavigator
import app.actionflow.ActionRequestRunner
import app.config.form.ViewListModel

internal class ComposeBottomBarActionsComposeBottomBarActionsClosure4x5x4x3x1x1x1x1x1x1x1(
    private val vmNav: ComposeNavigator?,
    private val vmExpandContent: ViewListModel,
    private val vmPage: BaseViewModel,
    private val vmScaffold: BaseViewModel,
    private val context: Context,
    private val action: FlowActionDto,
    private val configJson: ModelConfigJson,
    private val api: ApiService,
    private val scopeAction: CoroutineScope,
    private val gson: Gson,
    private val repoDoAction: ActionRequestRunner,
    private val modelAlertDialogDelegate: MutableState<ModelAlertDialog>,
    private val expandDelegate: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (!it) {
            // The dialog model is read from its state at tap time, so a later replacement of that
            // state's value is not seen by this call. onRefresh pops back except after an Edit
            // action, while onFinishPage always pops back.
            ActionFlowHandler.performAction(
                navigator = vmNav,
                sourceViewModel = vmExpandContent,
                pageViewModel = vmPage,
                vmScaffold = vmScaffold,
                context = context,
                action = action,
                configJson = configJson,
                api = api,
                scopeAction = scopeAction,
                gson = gson,
                repoDoAction = repoDoAction,
                modelAlertDialog = modelAlertDialogDelegate.value,
                onRefresh = PopBackUnlessEdit(
                    action = action,
                    vmNav = vmNav,
                    context = context
                ),
                onFinishPage = PopBackAction(
                    vmNav = vmNav,
                    context = context
                )
            )
        } else {
            // A true flag only sets the expanded state; no action runs and no request is made.
            expandDelegate.value = true
        }
    }
}
