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
internal class ComposeSearchComposeSearchActionsClosure3(
    private val modelFlex: ModelFlex?,
    private val singleSelection: Boolean,
    private val sauryKeyMap: HashMap<String, String>,
    private val onConfirm: ((() -> Job) -> Unit)?,
    private val startHidden: () -> Job,
    private val actionCreateDataDelegate: MutableState<ResponseAction?>,
    private val viewModel: BaseViewModel?,
    private val onDoAction: (ResponseAction) -> Unit,
    private val vmNav: ComposeNavigator,
) : @Composable RowScope.() -> Unit {

    companion object {
        private fun readDialog(dialogState: MutableState<ModelAlertDialog>): ModelAlertDialog =
            dialogState.value

        private fun readFlag(searchFlagState: State<Boolean>): Boolean =
            searchFlagState.value

        private fun clearFocusThen(
            focusManager: FocusManager,
            onConfirm: ((() -> Job) -> Unit)?,
            startHidden: () -> Job
        ) {
            focusManager.clearFocus()
            onConfirm?.invoke(startHidden)
        }

        private fun onSearchClick(
            focusManager: FocusManager,
            onConfirm: ((() -> Job) -> Unit)?,
            startHidden: () -> Job,
            onDoAction: (ResponseAction) -> Unit,
            action: ResponseAction,
            scope: CoroutineScope,
            context: Context,
            viewModel: BaseViewModel,
            vmNav: ComposeNavigator,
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
                val dto = FlowActionDto(displayName = action.displayName, action = action.name)
                val dialogInfo = readDialog(dialogState)
                val jsonMap = when (configJson.pageType) {
                    2 -> "audit"
                    3 -> "management"
                    else -> "person"
                }

                ActionFlowHandler.launchAction(
                    context = context,
                    formViewModel = viewModel,
                    labelDrawViewModel = viewModel,
                    navigateViewModel = viewModel,
                    vmNav = vmNav,
                    apiService = apiService,
                    httpScope = httpScope,
                    action = action,
                    dto = dto,
                    jsonParser = jsonParser,
                    actionRequestRunner = actionRequestRunner,
                    dialogState = dialogInfo,
                    changeJsonMenuKey = jsonMap,
                    model = configJson,
                    resultThen = {
                        resetAndRefresh(viewModel, configJsonForm)
                    },
                )
            }
        }

        private fun createParameters(model: BaseViewModel): ParametersHolder =
            parametersOf(model)

        private fun resetAndRefresh(model: BaseViewModel, configJsonForm: ConfigJsonFormModel?) {
            model.updateFLBState(0)

            configJsonForm?.request?.let { request ->
                setFieldValue(request, "page", 1)
            }

            configJsonForm?.updateRefreshState(RefreshState.FETCHING)
            configJsonForm?.validateForm()
        }

        // 无跳转路径且无表单的动作直接执行
        private fun isNoPathAction(action: ResponseAction): Boolean {
            return action.path.isNullOrEmpty() && action.form == null
        }
    }

    @Composable
    override fun invoke(scope: RowScope) {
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
            if (viewModel != null) {
                val configJson = viewModel.configJsonMap["config"] as ModelConfigJson
                val actionScope = rememberCoroutineScope()
                val actionRequestRunner =
                    koinViewModel<ActionRequestRunner>(parameters = { createParameters(viewModel) })
                val dialogState = remember { mutableStateOf(ModelAlertDialog()) }
                val searchFlagState = remember {
                    derivedStateOf {
                        isNoPathAction(action)
                    }
                }

                val configJsonForm = if (!readFlag(searchFlagState)) {
                    val key = initKeyBottomSheet(modelFlex!!)
                    koinViewModel<ConfigJsonFormModel>(key = key)
                } else {
                    null
                }

                ComposeThemeColorBtn(
                    modifier = with(scope) { Modifier.height(resize(35, 375)).weight(1f) },
                    content = action.name,
                    sauryKeyWord = sauryKeyMap,
                    isLoading = false,
                    btnType = ButtonType.StrokeBtn,
                    onClickDebounceTime = 50,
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

                ComposeAlertDialog(dialogState.value, viewModel)
            }
        }

        if (!singleSelection) {
            ComposeThemeColorBtn(
                modifier = with(scope) { Modifier.height(resize(35, 375)).weight(1f) },
                content = "Sure",
                sauryKeyWord = sauryKeyMap,
                isLoading = false,
                btnType = ButtonType.FilledColorBtn,
                showShadow = false,
                onClickDebounceTime = 50,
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
}
