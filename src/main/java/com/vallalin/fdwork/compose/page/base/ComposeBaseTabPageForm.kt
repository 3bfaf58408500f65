/*
 * Renders one record's config page either as a read-only section list or as an editable form with
 * a submit bar. Three page-level view models (ConfigJsonFormModel, SortingViewModel and a
 * RequestDispatcher built on the first) are keyed by page path and page type, so they outlive
 * recomposition, and they are bundled into a ModelTabPage that is handed to onPageChanged. The
 * page model's refreshState drives the spinner. The detail branch reads section pairs and
 * visibility from vmScaffold, builds per-section expand state, and passes it all to
 * composeLazyDescConfigJson. The form branch builds flex items once per page config for
 * CommonFormFlex.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateMapOf
import app.form.BaseFormViewModel
import app.usecase.FlexFormViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.compose.widget.lazy_list.composeLazyDescConfigJson
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.remember
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import com.vallalin.fdwork.compose.widget.base.CommonFormFlex
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelTabPage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.template.config_json.createFormModelFlex
import com.vallalin.fdwork.compose.widget.actions.ComposeBottomSubmitActions
import app.form.FormViewModel
import com.vallalin.fdwork.compose.widget.popup.ComposeSnackBar
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import state.PageType

/**
 * A config page of one record: [PageType.DETAIL] shows the record's sections by the detail renderer
 * ([composeLazyDescConfigJson]); [PageType.FORM] shows them as the form inputs with the submit actions.
 * The page's own view model drives the loading: its first showing sets it fetching.
 */
@Composable
fun ComposeBaseTabPage(
    vmNav: ComposeNavigator?,
    modelPage: ModelConfigJson,
    flowStateList: ResponseFlowStateList? = null,
    vmScaffold: BaseViewModel,
    vmTabs: TabsViewModel,
    pageType: PageType = PageType.FORM,
    editable: Boolean = pageType == PageType.FORM,
    listState: LazyListState = rememberLazyListState(),
    enableSearch: Boolean = false,
    onProcessTypeChanged: (String) -> Unit = {},
    onAction: (ResponseAction) -> Unit = {},
    onPageChanged: (ModelTabPage, Int) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val api: ApiService = koinInject()
    // Falls back to "person" when there is no navigator or it gives no process type.
    val processType = vmNav?.getProcessType(null) ?: "person"
    // The same path shown as DETAIL and as FORM gets separate view models. For a path p in DETAIL
    // the keys become "pagep#DETAIL", "sortp#DETAIL" and "repop#DETAIL".
    val key = "${modelPage.path}#${pageType.name}"
    val vmPage = viewModel(key = "page$key") { ConfigJsonFormModel(context, HashMap<String, Any?>(), processType) }
    val vmSorting = viewModel(key = "sort$key") { SortingViewModel() }
    // The dispatcher wraps this page's vmPage, so it must be built after it. viewModel only runs
    // the factory the first time a key is seen, so later recompositions reuse the instance.
    val vmRepo = viewModel(key = "repo$key") { RequestDispatcher(vmPage, api) }
    // A new wrapper is made on every recomposition, but it holds the same retained view models.
    val tabPage = ModelTabPage(vmPage, null, vmRepo, vmSorting, modelPage)

    // Keyed on vmPage, so this runs on first composition and again only when a different page
    // model arrives. onPageChanged fires each time with index 0. The isInit flag limits the
    // FETCHING trigger to once per page model, even if the composable leaves and returns.
    LaunchedEffect(vmPage) {
        onPageChanged(tabPage, 0)
        if (!vmPage.isInit) {
            vmPage.setInit(true)
            vmPage.updateRefreshState(RefreshState.FETCHING)
        }
    }

    // observeAsState yields null until the LiveData emits, so the spinner stays hidden until
    // FETCHING is set.
    val refreshState by vmPage.refreshState.observeAsState()
    val titleKey by vmScaffold.titleKey.observeAsState()
    Scaffold(
        snackbarHost = { ComposeSnackBar(vmScaffold) },
        bottomBar = {
            if (pageType == PageType.FORM && editable) {
                // The bar appears only for an editable FORM. A FORM with editable false gets no
                // bar and is drawn by the detail branch below.
                ComposeBottomSubmitActions(modelPage, vmScaffold, vmNav, enabled = true, doSubmit = onAction)
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The scaffold's titleKey wins once set; until then the page config's pageNameKey is
            // used.
            ComposeTitleText(
                text = modelPage.pageName,
                textKey = titleKey ?: modelPage.pageNameKey,
                modifier = Modifier.padding(16.dp),
            )
            if (refreshState == RefreshState.FETCHING) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            }
            // A non-editable FORM is shown read-only here, the same as DETAIL.
            if (pageType == PageType.DETAIL || !editable) {
                // the record's sections: the config views grouped with their fields (ConfigViewModel.buildFlexPairs),
                // each drawn by the detail renderer by its view type
                @Suppress("UNCHECKED_CAST")
                val flexPairs = (vmScaffold as? BaseFormViewModel)?.permissionLauncher?.observeAsState()?.value
                    as? List<Pair<ModelFlex, List<ModelFlex>>>
                // The visible set is copied into a HashSet at each call, so the renderer never
                // holds the LiveData's own collection.
                val visibleSet by vmScaffold.visible.observeAsState()
                // These three holders live as long as this composable, so expand choices survive
                // recomposition. vmExpandKeys is a plain set, so adding to it causes no
                // recomposition; the two maps are snapshot state and do.
                val vmExpandKeys = remember { mutableSetOf<String>() }
                val vmExpandSet = remember { mutableStateMapOf<String, FlexFormViewModel>() }
                val vmExpandState = remember { mutableStateMapOf<String, Boolean>() }
                // each section's expandable state, opened as its view's isExpand says
                flexPairs?.forEach { pair ->
                    val appendExpandSet =
                        ComposeBaseTabPageComposeBaseTabPageInitVMExpandAppendExpandSetClosure6x5x1x1x1(vmExpandKeys, vmExpandSet, pair, vmExpandState)
                    val initExpandSet = ComposeBaseTabPageComposeBaseTabPageInitVMExpandInitExpandSetClosure6x5x1x1x1 { appendExpandSet(it) }
                    // For each pair, the section head goes through the append closure first, then
                    // each of its fields in order.
                    initExpandSet(pair.first)
                    pair.second.forEach { initExpandSet(it) }
                }
                val gson: Gson = koinInject()
                LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    composeLazyDescConfigJson(
                        viewModel = vmScaffold,
                        vmNav = vmNav,
                        gson = gson,
                        visibleSet = visibleSet?.let { HashSet(it) },
                        configJsonFlex = flexPairs,
                        listState = listState,
                        vmExpandSet = vmExpandSet,
                        vmExpandState = vmExpandState,
                    )
                }
            } else {
                LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    item {
                        // Keyed only on modelPage, so a new record in vmScaffold does not rebuild
                        // the items unless the page config changes too.
                        val flexItems = remember(modelPage) {
                            createFormModelFlex(
                                context,
                                vmScaffold,
                                // the form's record (a form view model's target, with the values passed to the page)
                                modelMap = (vmScaffold as? FormViewModel)?.formTarget as? Map<String, Any?> ?: initInfoByViewModel(vmScaffold),
                                models = modelPage.views,
                            )
                                .also { (vmScaffold as? FormViewModel)?.resultState?.value = it }
                        }
                        // The form items sit in a single lazy item, so the whole form composes as
                        // one block.
                        CommonFormFlex(model = vmScaffold, navigator = vmNav, flexItems = flexItems)
                    }
                }
            }
        }
    }
}
