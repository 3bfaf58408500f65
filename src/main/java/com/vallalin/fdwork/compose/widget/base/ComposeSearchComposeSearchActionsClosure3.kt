/*
 * Builds the row content for a search panel's bottom action bar. It shows an action button when
 * actionCreateDataDelegate holds an action and a viewModel is given, and it adds a "Sure" confirm
 * button when selection is not single. The returned lambda resolves Koin dependencies and
 * composition locals, then hands them to onSearchClick when the button is clicked. onSearchClick
 * takes one of two paths. An action with no path and no form clears focus, calls onConfirm and
 * onDoAction, and launches an IO job. Any other action goes through
 * ActionFlowHandler.launchAction, with a refresh callback that resets paging on the form model.
 */
package com.vallalin.fdwork.compose.widget.base

import app.action.ActionFlowHandler
import app.actionflow.ActionRequestRunner
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import api.ApiService
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.widget.initKeyBottomSheet
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import enums.ButtonType
import app.state.RefreshState
import app.usecase.ConfigJsonFormModel
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.util.HashMap

// Compose search actions: 底部操作按钮栏（动作/确认）
    private fun readDialog(dialogState: MutableState<ModelAlertDialog>): ModelAlertDialog =
            dialogState.value

    /**
     * Reads the flag when it is called, so a click sees the value current at that moment rather
     * than the one from composition.
     */
    private fun readFlag(searchFlagState: State<Boolean>): Boolean =
            searchFlagState.value

    /**
     * Both buttons go through this helper, so focus is dropped before onConfirm runs.
     */
    private fun clearFocusThen(
            focusManager: FocusManager,
            onConfirm: ((() -> Job) -> Unit)?,
            startHidden: () -> Job
        ) {
            focusManager.clearFocus()
            // startHidden is passed in uncalled, so onConfirm decides whether and when to start
            // the Job; a null onConfirm leaves only the focus change.
            onConfirm?.invoke(startHidden)
        }

    /**
     * Dispatches a click on the action button; the search flag chooses between running the action
     * locally and handing it to the action flow.
     */
    private fun onSearchClick(
            focusManager: FocusManager,
            onConfirm: ((() -> Job) -> Unit)?,
            startHidden: () -> Job,
            onDoAction: (ResponseAction) -> Unit,
            action: ResponseAction,
            scope: CoroutineScope,
            context: Context,
            viewModel: BaseViewModel,
            vmNav: ComposeNavigator?,
            apiService: ApiService,
            httpScope: CoroutineScope,
            jsonParser: JsonParser,
            actionRequestRunner: ActionRequestRunner,
            configJson: ModelConfigJson,
            searchFlagState: State<Boolean>,
            modelFlex: ModelFlex?,
            redirectFormPath: String?,
            configJsonState: MutableState<ModelConfigJson?>,
            dialogState: MutableState<ModelAlertDialog>,
            configJsonForm: ConfigJsonFormModel?,
        ) {
            if (readFlag(searchFlagState)) {
                clearFocusThen(focusManager, onConfirm, startHidden)
                onDoAction(action)
                // coroutineScope comes from rememberCoroutineScope, so this IO job is cancelled
                // once the row leaves composition.
                scope.launch(
                    Dispatchers.IO,
                    block = ComposeSearchComposeSearchActionsClosure3x1x1x1x1x1(
                        vmNav,
                        jsonParser,
                        apiService,
                        context,
                        modelFlex,
                        redirectFormPath,
                        configJsonState,
                    ),
                )
            } else {
                // The flow DTO carries only the action's displayName and name.
                val dto = FlowActionDto(displayName = action.displayName, name = action.name)
                val dialogInfo = readDialog(dialogState)
                // Maps the page type to a process name, for example pageType 2 gives "audit", 3
                // gives "management", and 0 or any other value gives "person".
                val jsonMap = when (configJson.pageType) {
                    2 -> "audit"
                    3 -> "management"
                    else -> "person"
                }

                // The same viewModel fills the plain, adapter and config roles, and the dialog
                // model is read at click time from dialogState.
                ActionFlowHandler.launchAction(
                    context = context,
                    viewModel = viewModel,
                    adapterViewModel = viewModel,
                    configViewModel = viewModel,
                    navigator = vmNav,
                    api = apiService,
                    scopeAction = httpScope,
                    configAction = action,
                    flowActionDto = dto,
                    gson = jsonParser,
                    repoModel = actionRequestRunner,
                    modelAlertDialog = dialogInfo,
                    processType = jsonMap,
                    configJson = configJson,
                    onRefresh = {
                        resetAndRefresh(viewModel, configJsonForm)
                    },
                )
            }
        }

    private fun createParameters(model: BaseViewModel): ParametersHolder =
            parametersOf(model)

    /**
     * With a null configJsonForm only updateFLBState runs; otherwise page is set to 1 before the
     * state becomes FETCHING and validateForm is called.
     */
    private fun resetAndRefresh(model: BaseViewModel, configJsonForm: ConfigJsonFormModel?) {
            model.updateFLBState(0)

            configJsonForm?.requestData?.value?.let { request ->
                request.setFieldValue("page", 1)
            }

            configJsonForm?.updateRefreshState(RefreshState.FETCHING)
            configJsonForm?.validateForm()
        }

        // 无跳转路径且无表单的动作直接执行
    private fun isNoPathAction(action: ResponseAction): Boolean {
            // True for a null or "" path together with a null form, so path "" and form null gives
            // true, while any non-empty path gives false.
            return action.path.isNullOrEmpty() && action.form == null
        }

/**
 * Returns a RowScope composable rather than drawing directly; the caller places it inside a Row so
 * weight(1f) can split the width between buttons.
 */
internal fun ComposeSearchComposeSearchActionsClosure3(
    modelFlex: ModelFlex?,
    singleSelection: Boolean,
    sauryKeyMap: HashMap<String, String>,
    onConfirm: ((() -> Job) -> Unit)?,
    startHidden: () -> Job,
    actionCreateDataDelegate: MutableState<ResponseAction?>,
    viewModel: BaseViewModel?,
    onDoAction: (ResponseAction) -> Unit,
    vmNav: ComposeNavigator?,
): @Composable RowScope.() -> Unit = {
        val coroutineScope = rememberCoroutineScope()
        val jsonParser = koinInject<JsonParser>()
        val apiService = koinInject<ApiService>()
        val context = LocalContext.current
        val focusManager = LocalFocusManager.current

        val redirectFormPath = if (modelFlex == null) {
            null
        } else {
            modelFlex.redirectFormPath
        }

        val configJsonState = rememberConfigJson(null, redirectFormPath)

        val action = actionCreateDataDelegate.value
        if (action != null) {
            // Without a viewModel no action button and no dialog are composed, even when an action
            // is set.
            if (viewModel != null) {
                // Requires configJsonMap["config"] to hold a ModelConfigJson; any other value, or
                // a missing one, makes the cast throw during composition.
                val configJson = viewModel.configJsonMap["config"] as ModelConfigJson
                // A scope separate from coroutineScope, handed to the action flow as httpScope.
                val actionScope = rememberCoroutineScope()
                // The runner is built with the viewModel as its Koin parameter.
                val actionRequestRunner =
                    koinViewModel<ActionRequestRunner>(parameters = { createParameters(viewModel) })
                // Remembered across recompositions and starts as a default ModelAlertDialog; the
                // same state feeds the click handler and ComposeAlertDialog below.
                val dialogState = remember { mutableStateOf(ModelAlertDialog()) }
                // Keyed on action, so the flag is recomputed only when a different action is set.
                val searchFlagState = remember(action) {
                    derivedStateOf {
                        isNoPathAction(action)
                    }
                }

                // The form model is resolved only for actions with a path or form, and there
                // modelFlex must be non-null because of the !! below.
                val configJsonForm = if (!readFlag(searchFlagState)) {
                    val key = initKeyBottomSheet(modelFlex!!)
                    koinViewModel<ConfigJsonFormModel>(key = key)
                } else {
                    null
                }

                // A stroke-style button whose label key is the action name; it shares the row
                // width equally with the "Sure" button.
                ComposeThemeColorBtn(
                    modifier = Modifier.height(resize(35, 375)).weight(1f),
                    textKey = action.name,
                    sauryKeyMap = sauryKeyMap,
                    btnType = ButtonType.StrokeBtn,
                    onClick = {
                        onSearchClick(
                            focusManager = focusManager,
                            onConfirm = onConfirm,
                            startHidden = startHidden,
                            onDoAction = onDoAction,
                            action = action,
                            scope = coroutineScope,
                            context = context,
                            viewModel = viewModel,
                            vmNav = vmNav,
                            apiService = apiService,
                            httpScope = actionScope,
                            jsonParser = jsonParser,
                            actionRequestRunner = actionRequestRunner,
                            configJson = configJson,
                            searchFlagState = searchFlagState,
                            modelFlex = modelFlex,
                            redirectFormPath = redirectFormPath,
                            configJsonState = configJsonState,
                            dialogState = dialogState,
                            configJsonForm = configJsonForm,
                        )
                    },
                )

                // Draws whatever dialog model dialogState currently holds.
                ComposeAlertDialog(dialogState.value, viewModel)
            }
        }

        if (!singleSelection) {
            // A filled, shadowless confirm button, shown only when selection is not single.
            ComposeThemeColorBtn(
                modifier = Modifier.height(resize(35, 375)).weight(1f),
                textKey = "Sure",
                sauryKeyMap = sauryKeyMap,
                btnType = ButtonType.FilledColorBtn,
                showShadow = false,
                onClick = {
                    clearFocusThen(
                        focusManager = focusManager,
                        onConfirm = onConfirm,
                        startHidden = startHidden,
                    )
                },
            )
        }
}
