/*
 * Builds a configurable list page in Compose: the outer composable resolves a page config from
 * navigation and hands it to the content composable, which keeps the current tab's page,
 * repository and sorting models and tab config in remembered state that ComposeBaseTabPage fills
 * through onTabPageChange. Several LaunchedEffect blocks turn navigation params, search text, sort
 * changes, socket messages and refresh flags into edits of the request params plus a FETCHING
 * refresh state. A closure object passed as the block of an effect keyed on that refresh state and
 * the page model receives the same state holders. Row taps and the "view" action go to
 * redirectToDetailPage, which either expands the row in place or looks up a page code in a bundled
 * asset and navigates, while every other action goes to FlowActionHandler.
 */
package com.vallalin.fdwork.compose.page.config

import app.actionflow.ActionRequestRunner as FlowActionViewModel
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import api.ApiService
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.compose.handler.home.functionLeaves
import com.vallalin.fdwork.compose.handler.pages.rememberConfigWorkFlow
import com.vallalin.fdwork.compose.page.base.ComposeBaseTabPage
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelConfigCell
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.splitToHashSet
import com.vallalin.fdwork.template.base.splitToMutableSet
import com.vallalin.fdwork.template.config_json.configRedirectIds
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import app.routes.RouteTarget
import app.state.RefreshState
import app.action.ActionFlowHandler as FlowActionHandler
import app.action.FieldNameConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator as NavigationViewModel
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.template.config_json.findActivity
import org.json.JSONArray
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.usecase.ConfigJsonFormModel as PageListViewModel
import app.usecase.SortingViewModel
import app.usecase.TabsViewModel
import app.paging.RequestDispatcher as RepoViewModel
import theme.AppTheme
import ui.flowActionName
import ui.isSameFlowAction

/**
 * Entry point that reads the config path from the navigation param "composeConfigJsonPath" unless
 * a pageCategory is passed, then renders the content composable inside the app theme.
 */
@Composable
fun ComposePageConfigJsonList(
    vmNav: NavigationViewModel? = null,
    pageCategory: String? = vmNav?.getStringParam(null, "composeConfigJsonPath"),
    vmTabs: TabsViewModel = koinViewModel(),
    isEdit: Boolean = false,
    needRefreshDefault: Boolean = false,
) {
    AppTheme {
        val context = LocalContext.current
        // The process type falls back to "person" when there is no navigator or it yields null;
        // the config is read through a delegate, so a newly loaded config recomposes the content.
        val configJson by rememberConfigJson(vmNav, pageCategory, vmNav?.getProcessType(context.findActivity()) ?: "person", vmTabs)
        ComposePageContentConfigJsonList(vmNav, vmTabs, context, configJson, isEdit, needRefreshDefault = needRefreshDefault)
    }
}

/**
 * The scaffold model is keyed by the config's pageNameKey, so pages with different keys get
 * separate scaffold models from the same store owner.
 */
@Composable
fun ComposePageContentConfigJsonList(
    vmNav: NavigationViewModel? = null,
    vmTabs: TabsViewModel,
    context: Context = LocalContext.current,
    configJson: ModelConfigJson? = null,
    isEdit: Boolean = false,
    vmScaffold: BaseViewModel = koinViewModel(
        key = configJson?.pageNameKey,
        parameters = { parametersOf(context) },
    ),
    changeModelExpand: (ModelConfigCell) -> Unit = {},
    needRefreshDefault: Boolean = false,
) {
    // The holders are kept next to their delegates because the holders themselves go to the
    // refresh closure below, so it reads the values current when it runs rather than those
    // captured at composition.
    val vmPageState = remember { mutableStateOf<PageListViewModel?>(null) }
    var vmPage by vmPageState
    val vmRepoState = remember { mutableStateOf<RepoViewModel?>(null) }
    var vmRepo by vmRepoState
    val vmSortingState = remember { mutableStateOf<SortingViewModel?>(null) }
    var vmSorting by vmSortingState
    val configJsonTabState = remember { mutableStateOf<ModelConfigJson?>(null) }
    var configJsonTab by configJsonTabState

    // Stays null until a tab has set vmPage, so every refresh check below is skipped before the
    // first tab arrives.
    val refreshState = vmPage?.refreshState?.observeAsState()
    val stateConfigWorkFlow by vmScaffold.stateConfigWorkFlow.observeAsState()
    // The tab config drives the workflow state only when it has a non-empty stateUrl; otherwise
    // the page config does.
    val flowStateList by rememberConfigWorkFlow(
        vmScaffold,
        json = configJsonTab?.takeIf { !it.stateUrl.isNullOrEmpty() } ?: configJson,
        refreshState = refreshState?.value,
        stateConfigWorkFlow = stateConfigWorkFlow,
    )
    val scopeRefresh = rememberCoroutineScope()
    // Without a page model this is a new empty list on each recomposition.
    val items = vmPage?.items ?: mutableListOf()
    var queryText by remember { mutableStateOf<String?>(null) }
    val sortIndex = vmSorting?.sortIndex?.observeAsState()
    val sortParams = vmSorting?.sortParams?.observeAsState()
    val tabIndexState = remember { mutableIntStateOf(0) }
    var tabIndex by tabIndexState
    val scopeAction = rememberCoroutineScope()
    val gson: Gson = koinInject()
    // One dialog model is shared by the action handler, which fills it, and ComposeAlertDialog,
    // which shows it.
    val alertDialog by remember { mutableStateOf(ModelAlertDialog()) }
    val vmFlowAction: FlowActionViewModel = koinViewModel(parameters = { parametersOf(vmScaffold) })
    // Filled once from navigation and read by the refresh and redirect closures.
    val mergeParams = remember { SnapshotStateMap<String, Any?>() }
    val scopeRedirect = rememberCoroutineScope()
    val api: ApiService = koinInject()
    // Null when the application is not a MainApplication, which turns the socket refresh below
    // into a no-op.
    val signalRMessages = (context.applicationContext as? MainApplication)?.settingsStore
    val selectedTab = vmTabs.selectedIndex.observeAsState()
    // Last query already handled, so a change that only touches sorting skips the debounce.
    var cacheQueryText by remember { mutableStateOf<String?>(null) }
    // Holds the running fetch job; the query effect cancels it and waits for it before resetting
    // the list.
    val jobFetchPagesState = remember { mutableStateOf<Job?>(null) }
    val jobFetchPages by jobFetchPagesState

    // the filters passed by navigation apply to the list
    LaunchedEffect(vmSorting) {
        // A parse failure or a non-map JSON gives nothing; otherwise the values are added over the
        // existing sort params and win on duplicate keys, so {"status":1} over {"status":0,"x":2}
        // gives {"status":1,"x":2}, and this runs again whenever a tab switch swaps the sorting
        // model.
        vmNav?.getStringParam(null, "composeUriParams")?.takeIf { it.isNotEmpty() }?.let { json ->
            runCatching { gson.fromJson(json, HashMap::class.java) as? Map<String, Any?> }.getOrNull()
        }?.let { params -> vmSorting?.sortParams?.value = HashMap(vmSorting?.sortParams?.value.orEmpty() + params) }
    }

    // the home tabs fetch again each time they are shown
    LaunchedEffect(vmPage) {
        // Only for a page model that is already initialised; the reset to page 1 plus FETCHING is
        // what starts the fetch.
        if (needRefreshDefault && vmPage?.isInit == true) {
            vmPage?.requestParams?.value?.setFieldValue("page", 1)
            vmPage?.updateRefreshState(RefreshState.FETCHING)
        }
    }

    // merge the params passed by navigation into the request params
    LaunchedEffect(Unit) {
        // Runs once on entry; invalid JSON is dropped and each key overwrites any earlier value in
        // mergeParams.
        vmNav?.getStringParam(null, "composeMergeParams")?.takeIf { it.isNotEmpty() }?.let { json ->
            runCatching {
                gson.fromJson(json, HashMap::class.java) as? MutableMap<String, Any?>
            }.getOrNull()?.let { map ->
                for ((key, value) in map) {
                    mergeParams[key] = value
                }
            }
        }
    }

    // A change in any key restarts this effect and cancels a run still in its delay, which is what
    // makes the delay below act as a debounce. The search key defaults to "filter".
    LaunchedEffect(queryText, sortIndex?.value, sortParams?.value) {
        val searchKey = configJson?.searchKey ?: "filter"
        if (!queryText.isNullOrEmpty()) {
            vmPage?.requestParams?.value?.setFieldValue(searchKey, queryText)
        } else {
            // An empty or null query removes the key so the server filter is dropped, not sent
            // empty.
            vmPage?.requestParams?.value?.remove(searchKey)
        }
        // Typing "ab" and then "abc" within a second cancels the first run during its delay, so
        // only "abc" clears and refetches.
        if (cacheQueryText != queryText) {
            // debounce the query text before fetching again
            delay(1000L)
            withContext(Dispatchers.Main) { vmPage?.items?.clear() }
            // Waits for the earlier fetch to finish cancelling so it cannot add items after the
            // clear.
            jobFetchPages?.cancelAndJoin()
            // a fetch cancelled here never ends: the list fetches again below
            withContext(Dispatchers.Main) { vmPage?.refreshState?.value = RefreshState.NORMAL }
        }
        // Only reached after the debounce, so a run cancelled in its delay leaves the old value
        // and the next run still sees the change.
        cacheQueryText = queryText
        if (vmPage?.isInit == true) {
            val state = refreshState?.value
            // Skips while a fetch is already running or before the state exists, to avoid starting
            // a second one.
            if (state != null && state != RefreshState.FETCHING) {
                vmPage?.requestParams?.value?.setFieldValue("page", 1)
                vmPage?.updateRefreshState(RefreshState.FETCHING)
            }
        }
    }

    // The current message for each refresh key serves as the effect key, so a new message on any
    // key runs the effect again.
    val signalRKeys = configJsonTab?.socketRefreshKeys.splitToMutableSet()?.map { signalRMessages?.get(it) }

    // refresh the page when a socket message arrives for one of the refresh keys
    LaunchedEffect(signalRKeys) {
        // Each key holding a message triggers a first-page refresh and is then removed so the same
        // message does not refresh again; two such keys just set the same state twice.
        configJsonTab?.socketRefreshKeys.splitToMutableSet()?.filter { signalRMessages?.get(it) != null }?.map { key ->
            vmPage?.requestParams?.value?.setFieldValue("page", 1)
            vmPage?.updateRefreshState(RefreshState.FETCHING)
            signalRMessages?.remove(key)
        }
    }

    // Runs again when the refresh state or the page model changes.
    LaunchedEffect(
        refreshState?.value,
        vmPage,
        ComposePageConfigJsonListComposePageContentConfigJsonListClosure8x1(
            refreshState,
            mergeParams,
            tabIndexState,
            selectedTab,
            vmPageState,
            vmScaffold,
            gson,
            vmSortingState,
            configJsonTabState,
            context,
            scopeRefresh,
            items,
            jobFetchPagesState,
            vmRepoState,
        ),
    )

    // Nothing is shown until the page config has loaded.
    if (configJson != null) {
        LaunchedEffect(configJsonTab) {
            // The create button shows only when the tab has edit paths and does not set
            // hideCreate; with no tab config it stays hidden.
            vmScaffold.editOrApplyVis.value =
                !configJsonTab?.editPathJsonModel.isNullOrEmpty() && configJsonTab?.hideCreate != true
        }

        // A flag set on the tab overrides the page-level one; a null tab flag falls back to the
        // page.
        val showSmartSort = configJsonTab?.showSmartSort ?: configJson.showSmartSort
        val showAdvanceSearch = configJsonTab?.showAdvanceSearch ?: configJson.showAdvanceSearch

        // Blocks the redirect with an error when the first rule whose condition matches the
        // scaffold's "info" map and full config map is found; otherwise launches the redirect
        // closure if a redirectPath is set.
        val redirectAction: (ResponseAction) -> Unit = {
            val rules = configJson.redirectConditionModel?.firstOrNull { rule ->
                val condition = rule.condition
                condition != null && configJsonConditionMatches(
                    condition,
                    vmScaffold.configJsonMap["info"] as? MutableMap<String, Any?>,
                    vmScaffold.configJsonMap,
                )
            }
            if (rules != null) {
                val regexText = rules.regexText
                val regexTextKey = rules.regexTextKey
                if (regexText != null) {
                    // With regexTextKey "name" the snackbar gets regexText plus the one argument
                    // "name"; without a key, no format arguments.
                    val formatArgs: Array<out Any> = if (regexTextKey != null) arrayOf(regexTextKey) else arrayOf()
                    vmScaffold.snackError(context, regexText, *formatArgs)
                }
            } else {
                configJson.redirectPath?.let { redirectPath ->
                    scopeRedirect.launch(
                        block = ComposePageConfigJsonListComposePageContentConfigJsonListClosure9x2x1x1x1(
                            api,
                            gson,
                            redirectPath,
                            context,
                            vmScaffold,
                            configJson,
                            mergeParams,
                            vmNav,
                        ),
                    )
                }
            }
        }

        // onRedirect is passed as null when the config has no redirectPath, so no redirect entry
        // is offered.
        ComposeBaseTabPage(
            vmNav,
            configJson,
            flowStateList,
            vmScaffold,
            vmTabs,
            isEdit,
            showSmartSort = showSmartSort,
            showAdvanceSearch = showAdvanceSearch,
            onQueryTextChange = { text: String ->
                queryText = text
            },
            onCreateClick = {
                configJsonTab?.editPathJsonModel?.firstOrNull()?.path?.let { path ->
                    vmNav?.navigateWithStoredType(RouteTarget.PageRoute(path = path), true)
                }
            },
            onRedirect = if (configJson.redirectPath.isNullOrEmpty()) null else redirectAction,
            redirectToDetailPage = { cell, index, item ->
                val viewAction = cell?.actions?.firstOrNull { isSameFlowAction(flowActionName("view"), it.name) }
                if (viewAction == null) {
                    // Reached only for cells without a "view" action; a tap on cells that have one
                    // does nothing here, and that action is handled in actionsHandler.
                    redirectToDetailPage(
                        vmNav = vmNav,
                        scopeRedirect = scopeRedirect,
                        context = context,
                        api = api,
                        gson = gson,
                        configJsonTab = configJsonTab,
                        configJson = configJson,
                        index = index,
                        item = item,
                        changeModelExpand = changeModelExpand,
                    )
                }
            },
            actionsHandler = { cell, index, item, action ->
                if (isSameFlowAction(flowActionName("view"), action.name)) {
                    redirectToDetailPage(
                        vmNav = vmNav,
                        scopeRedirect = scopeRedirect,
                        context = context,
                        api = api,
                        gson = gson,
                        configJsonTab = configJsonTab,
                        configJson = configJson,
                        index = index,
                        item = item,
                        changeModelExpand = changeModelExpand,
                    )
                } else {
                    // Every other action is delegated here; its first callback, run by the
                    // handler, refetches the list from page 1.
                    FlowActionHandler.performAction(
                        vmNav,
                        cell,
                        vmPage,
                        vmScaffold,
                        context,
                        action,
                        configJson,
                        api,
                        scopeAction,
                        gson,
                        vmFlowAction,
                        alertDialog,
                        {
                            // the list fetches again from its first page
                            vmPage?.requestParams?.value?.setFieldValue("page", 1)
                            vmPage?.updateRefreshState(RefreshState.FETCHING)
                        },
                        {},
                    )
                }
            },
            onTabPageChange = { newModelTabPage, index ->
                tabIndex = index
                vmPage = newModelTabPage.vmPageList
                vmRepo = newModelTabPage.vmRepo
                // keep the precheck sorting params when switching to another tab
                if (configJson.usingPrecheck && vmSorting != newModelTabPage.vmSorting) {
                    // Only keys listed in searchFieldNames carry over into the new tab's sorting,
                    // and only when the page uses precheck and the tab has a different sorting
                    // model.
                    vmSorting?.sortParams?.value?.let { params ->
                        newModelTabPage.vmSorting?.sortParams?.value =
                            HashMap(params.filterKeys { key -> key in FieldNameConstants.searchFieldNames })
                    }
                }
                vmSorting = newModelTabPage.vmSorting
                configJsonTab = newModelTabPage.configJson
            },
        )

        // Shows whatever the action handler has put into the shared dialog model.
        ComposeAlertDialog(alertDialog, vmScaffold)
    }
}

/**
 * Opens a list row: expands it in place when an expand path is configured, otherwise navigates to
 * the detail path with the row id, a page code looked up from the bundled function config and the
 * configured info keys.
 */
private fun redirectToDetailPage(
    vmNav: NavigationViewModel? = null,
    scopeRedirect: CoroutineScope,
    context: Context,
    api: ApiService,
    gson: Gson,
    configJsonTab: ModelConfigJson?,
    configJson: ModelConfigJson,
    index: Int,
    item: Map<String, Any?>,
    changeModelExpand: (ModelConfigCell) -> Unit = {},
) {
    // The tab's expand path wins over the page's; when either is set the row is expanded and no
    // navigation happens.
    val expandPath = configJsonTab?.expandPath ?: configJson.expandPath
    if (expandPath != null) {
        changeModelExpand(ModelConfigCell(index, item, configJsonTab))
        return
    }
    val detailPath = configJsonTab?.detailPath ?: configJson.detailPath
    if (detailPath != null) {
        // Runs on the IO dispatcher because it reads and parses an asset file.
        scopeRedirect.launch(Dispatchers.IO) {
            val bundle = Bundle()
            // The id is sent as text; a row without "id" stores null.
            bundle.putString("id", item["id"]?.toString())

            // Candidates are tried in order: the tab path, the page path, then the tab path minus
            // its last segment, so "orders/list" also tries "orders".
            val paths = arrayOf(
                configJsonTab?.path,
                configJson.path,
                configJsonTab?.path?.let { Regex("/\\w+$").replace(it, "") },
            )

            // look up the compose page code of the first path found in the bundled function config
            var composePageCode: String? = null
            if (paths.filterNotNull().isNotEmpty()) {
                val flexList = ArrayList<ModelFlex>()
                // The asset is read and parsed on each open; empty text adds no entries.
                context.resources?.assets?.open("config_function.json")?.bufferedReader()?.use { it.readText() }
                    ?.let { text ->
                        if (text.isNotEmpty()) {
                            val result = ArrayList<ModelFlex>()
                            val array = JSONArray(text)
                            for (i in 0 until array.length()) {
                                result.add(gson.fromJson(array.get(i).toString(), ModelFlex::class.java))
                            }
                            result
                        } else {
                            null
                        }
                    }?.let { flexList.addAll(it.functionLeaves()) }
                for (path in paths) {
                    // The first candidate giving a non-empty code ends the search.
                    composePageCode = flexList.firstOrNull { it.path == path }?.code
                    if (!composePageCode.isNullOrEmpty()) break
                }
            }
            if (composePageCode != null) {
                bundle.putString("composePageCode", composePageCode)
            }

            var infoBundle: Bundle? = null
            (configJsonTab?.passInfoKeys ?: configJson.passInfoKeys)?.takeIf { it.isNotEmpty() }
                ?.splitToHashSet()?.let { keys ->
                    infoBundle = Bundle().apply {
                        // A key is put in the info bundle only when the row has a non-empty value
                        // for it; without passInfoKeys the info bundle stays null.
                        for (key in configRedirectIds(keys)) {
                            item[key]?.toString()?.takeIf { it.isNotEmpty() }?.let { putString(key, it) }
                        }
                    }
                }

            // Both bundles go to the navigator together with the detail path and the page config.
            vmNav?.loadConfigAndNavigate(configJson, api, gson, detailPath, context, bundle, infoBundle)
        }
    }
}

/** Back from the list page: an open [state] (search, selection) closes first */
fun navigateWithState(state: androidx.compose.runtime.MutableState<Boolean>, vmNav: app.form.ComposeNavigator): Any? =
    if (state.value) { state.value = false } else vmNav.navController.popBackStack()
