/*
 * Builds a tabbed list page from a page config. The config views that have a listUrl become tabs.
 * Each tab gets three view models, keyed by the config path and the tab index: a page list model,
 * a sorting model and a request dispatcher. The tabs are reported to TabsViewModel, whose
 * selectedIndex picks the visible tab. The first showing of a tab initializes its list model and
 * sets it to FETCHING at page 1. ListContentBaseTabPage draws that model's items as cards,
 * refreshes on pull and asks for the next page when its footer comes into view. Selection goes
 * through a FormViewModel, and each record's workflow actions go through a BaseViewModel of its
 * own.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.LocalFocusManager
import com.vallalin.fdwork.compose.precheck.ComposeSearchPreCheckFuzzy
import com.vallalin.fdwork.compose.precheck.preCheckKeyword
import com.vallalin.fdwork.compose.widget.search.SearchAddIconContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import api.ApiService
import app.form.ComposeNavigator
import app.paging.RequestDispatcher
import app.state.RefreshState
import app.usecase.ConfigJsonFormModel
import app.usecase.SortingViewModel
import app.usecase.TabsViewModel
import com.vallalin.fdwork.compose.popup.ComposeContainerPopupSortingAndAdvanceSearch
import com.vallalin.fdwork.compose.widget.actions.ComposeBottomBarBatchActions
import com.vallalin.fdwork.compose.widget.actions.ComposeFlowActions
import com.vallalin.fdwork.template.widget.initKeySpinner
import app.codec.collectAsMutableState
import app.usecase.FormViewModel
import androidx.compose.material3.Checkbox
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import org.koin.compose.viewmodel.koinViewModel
import com.vallalin.fdwork.compose.widget.popup.ComposeSnackBar
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetDesc
import com.vallalin.fdwork.compose.widget.timesheet.ComposeTimeSheetTimer
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelTabPage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject

/**
 * A config list page: the search box with the sort and advanced-search popups, one tab for each config
 * view that has a listUrl, and the paged list of the selected tab (pull to refresh, more at the end, the
 * create button when the page may create). Each tab has its own list, sorting and request view models.
 * A page using the conflict pre-check (usingPrecheck) adds the name in its search box as a keyword chip instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBaseTabPage(
    vmNav: ComposeNavigator?,
    configJson: ModelConfigJson,
    flowStateList: ResponseFlowStateList?,
    vmScaffold: BaseViewModel,
    vmTabs: TabsViewModel,
    isEdit: Boolean = false,
    showSmartSort: Boolean = false,
    showAdvanceSearch: Boolean = false,
    onQueryTextChange: (String) -> Unit = {},
    onCreateClick: () -> Unit = {},
    onRedirect: ((ResponseAction) -> Unit)? = null,
    redirectToDetailPage: (ModelFlex?, Int, Map<String, Any?>) -> Unit = { _, _, _ -> },
    actionsHandler: (BaseViewModel?, Int, Map<String, Any?>, FlowActionDto) -> Unit = { _, _, _, _ -> },
    onTabPageChange: (ModelTabPage, Int) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val api: ApiService = koinInject()
    // The process type is read once here and given to each page model when that model is created.
    val processType = vmNav?.getProcessType(null) ?: "person"
    // Views without a listUrl are left out, so tab indices count only the views that have a list.
    val tabs = remember(configJson) { configJson.views.orEmpty().filter { !it.listUrl.isNullOrEmpty() } }
    // The list is rebuilt on each composition, but a keyed viewModel returns the same instance
    // while its owner lives. Example: path "home/list" and index 1 give the keys
    // "pagehome/list#1", "sorthome/list#1" and "repohome/list#1".
    val tabPages = tabs.mapIndexed { index, tab ->
        val key = "${configJson.path}#$index"
        // the page model holds the page config from its start (the batch bar reads it when first shown), and its
        // list request as its info, where the batch bar reads the page fetched
        val vmPage = viewModel(key = "page$key") {
            // This factory runs only when no model exists yet for the key, so the config is
            // applied once here.
            ConfigJsonFormModel(context, HashMap<String, Any?>(), processType).apply {
                updateViewModel(configJson)
                configJsonMap["info"] = requestParams.value
            }
        }
        val vmSorting = viewModel(key = "sort$key") { SortingViewModel() }
        // The dispatcher works over the tab's own page model with the injected ApiService.
        val vmRepo = viewModel(key = "repo$key") { RequestDispatcher(vmPage, api) }
        // The sorting model's flex is set to the tab only while it is still null; a later value is
        // kept.
        if (vmSorting.flex.value == null) vmSorting.flex.value = tab
        // The ModelTabPage is remembered per page model, so the same object comes back while the
        // model lives, and the effect keyed by tabPage does not restart on recomposition.
        remember(vmPage) { ModelTabPage(vmPage, null, vmRepo, vmSorting, configJson) }
    }
    // The effect runs again only when the list of tabs changes.
    LaunchedEffect(tabs) { vmTabs.updateTabs(tabs) }
    // Examples: a null index becomes 0. An index of 5 with 3 tabs becomes 2. With no tabs the
    // range is 0..0, so the index is 0 and tabPage is null.
    val tabIndex = (vmTabs.selectedIndex.observeAsState().value ?: 0).coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
    val tabPage = tabPages.getOrNull(tabIndex)
    // vmPage is null when there are no tabs; then no snack bar and no list are shown.
    val vmPage = tabPage?.vmPageList

    // the selected tab becomes the page's list; its first showing fetches page 1
    LaunchedEffect(tabPage) {
        tabPage ?: return@LaunchedEffect
        // The caller hears of every change of the selected tab, whether or not the tab was shown
        // before.
        onTabPageChange(tabPage, tabIndex)
        val vm = tabPage.vmPageList ?: return@LaunchedEffect
        // The isInit guard keeps a tab's loaded list when the user returns to it. The order
        // matters: the config is applied, the model is marked, the page is set to 1, and only then
        // is FETCHING set, so the request starts from page 1.
        if (!vm.isInit) {
            vm.updateViewModel(tabPage.configJson)
            vm.setInit(true)
            vm.requestParams.value?.set("page", 1)
            vm.updateRefreshState(RefreshState.FETCHING)
        }
    }

    // The LiveData is null until it emits, and null is not true, so the create button stays hidden
    // until then.
    val canCreate by vmScaffold.editOrApplyVis.observeAsState()
    // The query, the keyword chips and their counter are remembered once for the page, so they
    // survive tab switches.
    var query by remember { mutableStateOf("") }
    val keywordsSet = remember { mutableStateListOf<ModelFlex>() }
    var keywordCount by remember { mutableStateOf(0) }
    val focusManager = LocalFocusManager.current
    Scaffold(
        snackbarHost = { vmPage?.let { ComposeSnackBar(it) } },
        // the batch actions on the records selected by the page's check box view (type 33)
        bottomBar = { ComposeBottomBarBatchActions(vmScaffold, vmNav, vmPage, show = true) },
        floatingActionButton = {
            if (canCreate == true && !isEdit) {
                // The button is shown only when editOrApplyVis is true and the page is not in edit
                // mode.
                FloatingActionButton(onClick = onCreateClick) { Icon(Icons.Default.Add, "Create") }
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // With usingPrecheck, typed text is not passed to onQueryTextChange; it only
                // becomes a keyword chip through the add icon.
                OutlinedTextField(
                    value = query,
                    onValueChange = {
                        query = it
                        if (!configJson.usingPrecheck) onQueryTextChange(it)
                    },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    leadingIcon = { Icon(Icons.Default.Search, null) },
                    trailingIcon = {
                        AnimatedVisibility(
                            visible = configJson.usingPrecheck && query.isNotBlank(),
                            content = {
                                SearchAddIconContent(focusManager) {
                                    // The counter is read before it increments: the first chip
                                    // gets 0 and the next gets 1, so chips with the same text
                                    // still differ. The query is then cleared, which hides the
                                    // icon.
                                    keywordsSet.add(preCheckKeyword(query.trim(), keywordCount++))
                                    query = ""
                                }.invoke(this)
                            },
                        )
                    },
                    placeholder = { ComposeBodyText(textKey = "Search") },
                )
                // The popup is composed only when one of the two features is shown. It gets the
                // current tab's sorting model, which is null when there are no tabs.
                if (showSmartSort || showAdvanceSearch) {
                    ComposeContainerPopupSortingAndAdvanceSearch(
                        vmScaffold,
                        tabPage?.vmSorting,
                        configJson,
                        showSmartSort,
                        showAdvanceSearch,
                    )
                }
            }
            if (configJson.usingPrecheck) {
                // The pre-check keywords work on the selected tab's sorting and page models.
                ComposeSearchPreCheckFuzzy(vmNav, tabPage?.vmSorting, vmPage, keywordsSet)
            }
            // A single tab shows no tab row.
            if (tabs.size > 1) {
                // Clicking a tab sets both the tab key and the index; the index change recomposes
                // the page and switches tabPage.
                ScrollableTabRow(selectedTabIndex = tabIndex, edgePadding = 12.dp) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = index == tabIndex,
                            onClick = {
                                vmTabs.currentTab.value = vmTabs.tabKey(tab)
                                vmTabs.selectedIndex.value = index
                            },
                            text = { ComposeBodyText(text = tab.text, textKey = tab.keyTitle ?: tab.placeholderKey) },
                        )
                    }
                }
            }
            // tabs[tabIndex] exists here, because vmPage is non-null only when tabPage was found
            // at that index.
            if (vmPage != null) {
                ListContentBaseTabPage(vmPage, configJson, tabs[tabIndex], flowStateList, redirectToDetailPage, actionsHandler)
            }
        }
    }
}

/** The records of one tab as cards of the tab's views; refreshes on pull, fetches the next page at the end */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListContentBaseTabPage(
    vmPage: ConfigJsonFormModel,
    configJson: ModelConfigJson,
    tab: ModelFlex,
    flowStateList: ResponseFlowStateList?,
    onCellClick: (ModelFlex?, Int, Map<String, Any?>) -> Unit,
    actionsHandler: (BaseViewModel?, Int, Map<String, Any?>, FlowActionDto) -> Unit,
) {
    val context = LocalContext.current
    // The check box view is looked up among the page config's views, not the tab's, and only the
    // first of type 33 is used.
    val checkBoxFlex = remember(configJson) { configJson.views?.firstOrNull { it.type == 33 } }
    // The selector model is keyed by initKeySpinner over the view and the config path, so each
    // page and check box gets its own model.
    val vmSelector: FormViewModel? = checkBoxFlex?.let { koinViewModel(key = initKeySpinner(it, configJson.path ?: "")) }
    val selectedIds = vmSelector?.selectedIds?.collectAsMutableState()
    val refreshState by vmPage.refreshState.observeAsState()
    // A pull sets page 1 before FETCHING, so the refresh starts again from the first page.
    val refresh = {
        vmPage.requestParams.value?.set("page", 1)
        vmPage.updateRefreshState(RefreshState.FETCHING)
    }
    // the records read here, so a fetch that changes them composes the list anew
    val records = vmPage.items.toList()
    // The pull indicator shows only while fetching with an empty list; a later page's fetch shows
    // the spinner in the footer instead.
    PullToRefreshBox(
        isRefreshing = refreshState == RefreshState.FETCHING && records.isEmpty(),
        onRefresh = refresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            itemsIndexed(records) { index, item ->
                // the record's workflow actions in its state and its time-sheet widgets: the record (info) and the
                // page config on a model of its own
                val cell = remember(item, flowStateList) {
                    // The model is remembered per record and flow state list, so the time-sheet
                    // widgets keep their values while the record stays the same.
                    BaseViewModel(context).apply {
                        // The page config entries are copied into the record's model, and info is
                        // then replaced by the record itself.
                        configJsonMap.putAll(vmPage.configJsonMap)
                        configJsonMap["info"] = item
                        updateConfigWorkflow(flowStateList, null, refresh = false)
                    }
                }
                Card(
                    onClick = { onCellClick(tab, index, item) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp),
                ) {
                    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Records without an id get no check box.
                        val id = item["id"]?.toString()
                        if (vmSelector != null && id != null) {
                            // Both sets are copied into new LinkedHashSets, which keep the
                            // selection order. The id and the record are toggled together and
                            // handed to setSelection as new values. Removing a record depends on
                            // it being equal to the one added.
                            Checkbox(
                                checked = selectedIds?.value?.contains(id) == true,
                                onCheckedChange = { checked ->
                                    val ids = LinkedHashSet(selectedIds?.value.orEmpty())
                                    val data = LinkedHashSet(vmSelector.selectedData.value.orEmpty())
                                    if (checked) ids.add(id) else ids.remove(id)
                                    if (checked) data.add(item) else data.remove(item)
                                    vmSelector.setSelection(data, ids)
                                },
                                modifier = Modifier.semantics { contentDescription = "Select" },
                            )
                        }
                        // The view at index 0 becomes the card's title. When that view is a timer
                        // or a narrative, the card has no title.
                        tab.views.orEmpty().forEachIndexed { i, view ->
                            // (a value the record's widgets changed, such as the time sheet's hours, as they put it)
                            val value = view.textKey?.let { cell.observer[it] ?: item[it] }?.toString().orEmpty()
                            // a time sheet's timer and narrative: the widgets of the entry's fields they keep
                            if (view.textKey == "accumulatedTime") {
                                // The timer and the narrative get the record's own model, so what
                                // they change is read back through cell.observer above.
                                ComposeTimeSheetTimer(Modifier.fillMaxWidth(), cell, view)
                            } else if (view.textKey == "narrative") {
                                ComposeTimeSheetDesc(Modifier.fillMaxWidth(), cell, view)
                            } else if (i == 0) {
                                ComposeTitleText(text = value)
                            } else {
                                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                    ComposeBodyText(text = view.text, textKey = view.keyTitle)
                                    ComposeBodyText(text = value)
                                }
                            }
                        }
                    }
                    // The record is wrapped in a ModelFlex, remembered per record, whose content
                    // is the record's map; the workflow actions are read from its flowState or
                    // status.
                    ComposeFlowActions(
                        viewModel = cell,
                        flex = remember(item) { ModelFlex().apply { content = item } },
                        index = index,
                    ) { action -> actionsHandler(cell, index, item, action) }
                }
            }
            // The footer item is composed only when it scrolls into view, because the list
            // composes its items lazily.
            item {
                Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
                    when {
                        // While a fetch runs, the footer shows a spinner and asks for nothing
                        // more.
                        refreshState == RefreshState.FETCHING -> CircularProgressIndicator()
                        // An empty list that is not fetching shows NoData and does not fetch by
                        // itself; only a pull starts it again.
                        records.isEmpty() -> ComposeBodyText(textKey = "NoData")
                        // Once the list reports NO_MORE, the footer stops asking for pages.
                        refreshState == RefreshState.NO_MORE -> ComposeBodyText(textKey = "NoMore")
                        // the end of the list is in sight: fetch the next page
                        else -> LaunchedEffect(records.size) { vmPage.updateRefreshState(RefreshState.FETCHING) }
                    }
                }
            }
        }
    }
}
