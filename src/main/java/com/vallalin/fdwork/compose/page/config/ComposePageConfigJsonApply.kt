/*
 * Shows a form page driven by a config JSON: the outer composable picks a process type and loads
 * the config, and the inner one wires Koin view models, a tab page scaffold and an alert dialog
 * around it. Loading is driven by two effects, one keyed on the scaffold model's flbState and one
 * that only proceeds while the current tab page's refresh state is FETCHING. That second effect
 * collects rules once, then calls the loader with the record id and an optional receiptId. Tab
 * changes swap the page, repository and sorting models held in remembered state, which changes the
 * refresh state being observed. Actions from the page run on an IO coroutine in a scope apart from
 * the loading scope.
 */
package com.vallalin.fdwork.compose.page.config

import androidx.compose.runtime.livedata.observeAsState
import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import api.ApiService
import com.vallalin.fdwork.compose.handler.base.handlerCacheLazyList
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.page.base.ComposeBaseTabPage
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelTabPage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.appendRulesRecursive
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.setFieldValue
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.printLog
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.paging.RequestDispatcher
import app.actionflow.ConfigJsonLoader
import app.config.form.ConfigFormModel
import app.state.RefreshState
import theme.AppTheme
import app.usecase.ConfigJsonFormModel
import app.usecase.SortingViewModel
import app.usecase.TabsViewModel

/**
 *
 *
 * > [findActivity]
 * */
@Preview
@Composable
fun ComposePageConfigJsonApply(vmNav: ComposeNavigator? = null) {
    AppTheme {
        val context = LocalContext.current

        // Without a navigator, as in the preview, the process type falls back to "person".
        val processType = vmNav?.getProcessType(context.findActivity()) ?: "person"
        val json by rememberConfigJson(vmNav, processType = processType, initJson = null)

        // When vmNav is null a navigator is built around a freshly remembered NavController, so
        // the content always receives a non-null one.
        ComposePageContentConfigJsonApply(
            vmNav = vmNav ?: ComposeNavigator(rememberNavController()),
            configJson = json
        )
    }
}

/**
 * Default arguments resolve from Koin and the navigator; a missing record id becomes an empty
 * string, and that same id goes into the scaffold model's creation parameters under "id".
 */
@Composable
fun ComposePageContentConfigJsonApply(
    vmNav: ComposeNavigator,
    vmTabs: TabsViewModel = koinViewModel(),
    gson: JsonParser = koinInject(),
    context: Context = LocalContext.current,
    id: String = vmNav.getRecordId(context.findActivity()).orEmpty(),
    configJson: ModelConfigJson? = null,
    vmScaffold: ConfigFormModel = koinViewModel<ConfigFormModel>(parameters = {
        parametersOf(context, HashMap<String, Any?>().apply { put("id", id) })
    }).apply {
        // Runs only when the default vmScaffold is used; the SideEffect below also covers a
        // vmScaffold passed in by the caller.
        this.configHolder = vmNav
    },
    repoModel: ConfigJsonLoader = koinViewModel(parameters = { parametersOf(vmScaffold) }),
) {
    val api = koinInject<ApiService>()
    // Kept as a holder as well as a delegate so the page type 7 branch can be handed the holder
    // itself.
    val vmPageState = remember { mutableStateOf<ConfigJsonFormModel?>(null) }
    var vmPage by vmPageState
    var vmRepo by remember { mutableStateOf<RequestDispatcher?>(null) }
    var vmSorting by remember { mutableStateOf<SortingViewModel?>(null) }

    var json by remember { mutableStateOf<ModelConfigJson?>(null) }

    // Null until a tab reports its page model, so on the first compositions the load effect below
    // returns early.
    val refreshState = vmPage?.refreshState?.observeAsState()
    val flbState = vmScaffold.flbState.observeAsState()

    val scopeDetail = rememberCoroutineScope()
    // Actions launch on their own scope, apart from scopeDetail which the loader receives.
    val scopeAction = rememberCoroutineScope()

    val modelAlertDialogState = remember { mutableStateOf(ModelAlertDialog()) }
    val modelAlertDialog by modelAlertDialogState

    val listState = rememberLazyListState()

    handlerCacheLazyList(
        vmScaffold = vmScaffold,
        listState = listState
    )

    // Reassigns after every successful composition, so the scaffold model always refers to the
    // current vmNav.
    SideEffect {
        vmScaffold.configHolder = vmNav
    }

    // Restarts, cancelling the running block, whenever flbState's value changes.
    LaunchedEffect(
        flbState.value,
        block = ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure5x1(
            flbState,
            vmNav,
            context,
            gson,
            vmScaffold
        )
    )

    // Reruns when the page's refresh state, the config or the scaffold model changes, but the
    // early returns limit the work to a non-null config while the state is FETCHING.
    LaunchedEffect(refreshState?.value, configJson, vmScaffold) {
        printLog("pageType ========== ${configJson?.pageType}")
        if (configJson == null) return@LaunchedEffect
        if (refreshState?.value != RefreshState.FETCHING) return@LaunchedEffect

        // Collect the rules of the config views only once
        if (vmScaffold.totalRules.isEmpty()) {
            configJson
                .views
                ?.forEach {
                    appendRulesRecursive(vmScaffold, it, api, gson, context)
                }
        }

        withContext(
            Dispatchers.Main,
            ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure6x1x2(vmScaffold, configJson)
        )

        // The single key "receiptId" is also passed to the loader.
        val keys = arrayOf("receiptId")
        if (configJson.pageType != 7) {
            val page = vmPage
            val params = HashMap<String, Any?>()
            // Temporary ids ("temp_...") are not sent, the page id is used instead
            val pageId = vmScaffold.formData.value
                ?.get("id")
                ?.takeIf { it is String && it.isNotEmpty() && !Regex("temp_.*").matches(it) }
                ?.toString() ?: id
            // For example a form id of "temp_3", an empty string or a non-String value falls back
            // to the route id, while "A17" is kept.
            params.setFieldValue("id", pageId)

            val receiptIdKey = keys[0]
            // Only a non-empty receiptId nav parameter is added; otherwise params holds just "id".
            vmNav.getStringParam(null, receiptIdKey)
                ?.takeIf { it.isNotEmpty() }
                ?.let { params[receiptIdKey] = it }

            // page is the snapshot taken when this effect run began, and modelAlertDialog is the
            // dialog model's current value.
            repoModel.loadConfig(
                context,
                vmNav,
                page,
                scopeDetail,
                gson,
                configJson,
                params,
                keys,
                modelAlertDialog
            )
        } else {
            // Page type 7 hands over vmPageState and modelAlertDialogState themselves rather than
            // their current values.
            withContext(
                Dispatchers.Main,
                ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure6x1x3(
                    vmScaffold,
                    configJson,
                    vmNav,
                    context,
                    repoModel,
                    scopeDetail,
                    gson,
                    keys,
                    vmPageState,
                    id,
                    modelAlertDialogState
                )
            )
        }
    }

    // Page scaffold
    if (configJson != null) {
        // The form's config, its record and batch data stand in its view model before its views first compose
        remember(configJson) { vmScaffold.updateViewModel(configJson) }
        // onPageChanged stores the selected tab's page, repository and sorting models; setting
        // vmPage changes which refresh state the load effect observes.
        ComposeBaseTabPage(
            vmNav = vmNav,
            modelPage = configJson,
            vmScaffold = vmScaffold,
            vmTabs = vmTabs,
            listState = listState,
            enableSearch = false,
            onAction = { action: ResponseAction ->
                scopeAction.launch(
                    Dispatchers.IO,
                    block = ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure7x1x1x1(
                        vmScaffold,
                        context,
                        configJson,
                        gson,
                        repoModel,
                        vmNav,
                        scopeAction,
                        action,
                        api
                    )
                )
            },
            onPageChanged = { newModelTabPage: ModelTabPage, _: Int ->
                vmPage = newModelTabPage.vmPageList
                vmRepo = newModelTabPage.vmRepo
                vmSorting = newModelTabPage.vmSorting
                json = newModelTabPage.configJson
            },
        )
    }

    // Composed on every pass, outside the config check, so it stays in the tree even while
    // configJson is null.
    ComposeAlertDialog(model = modelAlertDialog, vmScaffold = vmScaffold)
}

/** The apply page's message [text], shown as a toast */
fun handleText(context: android.content.Context, text: String): Any? =
    android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()

/** Back from the apply page once its form [model] is done */
fun navigateWithForm(model: app.config.form.ConfigFormModel, vmNav: app.form.ComposeNavigator): Any? =
    vmNav.navController.popBackStack()
