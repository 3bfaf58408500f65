/*
 * Builds a read-only, config-driven detail page inside the app theme. The outer composable works
 * out the process type and config JSON and passes them to the content composable. The content
 * composable holds the selected tab's view models in remembered state. That state is filled only
 * through ComposeBaseTabPage's onPageChanged callback, and the effects keyed on it react
 * afterwards: the page list's refresh state gates the detail fetch, and a one-time effect writes
 * the record id into the config map's "info" entry.
 */
package com.vallalin.fdwork.compose.page.config

import androidx.compose.runtime.livedata.observeAsState
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.handler.pages.rememberConfigWorkFlow
import com.vallalin.fdwork.compose.page.base.ComposeBaseTabPage
import com.vallalin.fdwork.model.compose.ModelTabPage
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.setFieldValue

import com.google.gson.Gson

import app.actionflow.ActionRequestRunner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.form.ComposeNavigator

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import app.paging.RequestDispatcher

import app.config.form.ConfigViewModel

import state.PageType
import app.state.RefreshState

import theme.AppTheme

import app.usecase.ConfigJsonFormModel as PageViewModel
import app.usecase.TabsViewModel
import app.usecase.SortingViewModel

@Composable
fun ComposePageConfigJsonDetail(
    vmNav: ComposeNavigator? = null,
    vmTabs: TabsViewModel = koinViewModel()
) {
    AppTheme {
        val context = LocalContext.current

        // Without a navigator the page falls back to the "person" process type
        val processType = if (vmNav != null) vmNav.getProcessType(context.findActivity()) else "person"

        // Null until the config is available; the content composable renders no tabs while it is
        // null.
        val configJson by rememberConfigJson(
            vmNav,
            processType = processType,
            vmTabs = vmTabs
        )

        // With no navigator given, a new one is built around a NavController remembered here.
        ComposePageContentConfigJsonDetail(
            vmNav = vmNav ?: ComposeNavigator(rememberNavController()),
            vmTabs = vmTabs,
            configJson = configJson,
            processType = processType
        )
    }
}

@Composable
fun ComposePageContentConfigJsonDetail(
    vmNav: ComposeNavigator,
    vmTabs: TabsViewModel = koinViewModel(),
    context: Context = LocalContext.current,
    configJson: ModelConfigJson? = null,
    processType: String,
    vmScaffold: ConfigViewModel = koinViewModel<ConfigViewModel> { parametersOf(context, vmNav) },
    repoDetail: ActionRequestRunner = koinViewModel<ActionRequestRunner> { parametersOf(vmScaffold) }
) {

    // Also a key of the fetch effect, so switching tabs re-runs it even when the other keys are
    // unchanged.
    var tabPageState by remember {
        mutableStateOf<ModelTabPage?>(null)
    }

    // Kept as a State holder rather than only a delegate, so the closure below receives the holder
    // itself, not a snapshot of its value.
    val vmPageState = remember {
        mutableStateOf<PageViewModel?>(null)
    }
    var vmPage by vmPageState

    var vmPageDetail by remember {
        mutableStateOf<ConfigViewModel?>(null)
    }

    var vmRepoDetail by remember {
        mutableStateOf<RequestDispatcher?>(null)
    }

    var vmSorting by remember {
        mutableStateOf<SortingViewModel?>(null)
    }

    var tabConfigJson by remember {
        mutableStateOf<ModelConfigJson?>(null)
    }

    // Stays null until a tab sets vmPage; the fetch effect then sees a null value and never
    // reaches FETCHING.
    val refreshState = vmPage?.refreshState?.observeAsState()

    val stateConfigWorkFlow by vmScaffold.stateConfigWorkFlow.observeAsState()

    // Rebuilt from the config, the refresh state and the workflow state, then handed to the tab
    // page.
    val flowStateList by rememberConfigWorkFlow(
        vmScaffold,
        json = configJson,
        refreshState = refreshState?.value,
        stateConfigWorkFlow = stateConfigWorkFlow
    )

    // Scoped to this composition, so work that fetchDetail starts in it is cancelled when the page
    // leaves.
    val scopeDetail = rememberCoroutineScope()

    val gson: Gson = koinInject()

    // Restarts each time a tab swaps vmPage, running the closure on the main dispatcher with
    // vmScaffold and the vmPageState holder.
    LaunchedEffect(vmPage) {
        withContext(
            Dispatchers.Main,
            ComposePageConfigJsonDetailComposePageContentConfigJsonDetailClosure3x1x1(vmScaffold, vmPageState)
        )
    }

    // The Unit key makes this run once when the page enters composition; an existing "info" value
    // that is not a mutable map is left as it is.
    LaunchedEffect(Unit) {
        // Put the navigation entry's id into the "info" section of the config map
        val info = vmScaffold.configJsonMap["info"]
        if (info == null) {
            vmScaffold.configJsonMap.put("info", hashMapOf("id" to vmNav.getRecordId(context.findActivity())))
        } else if (info is MutableMap<*, *>) {
            info.setFieldValue("id", vmNav.getRecordId(context.findActivity()))
        }
    }

    // Runs again when the refresh state, config, scaffold or selected tab changes.
    LaunchedEffect(refreshState?.value, configJson, vmScaffold, tabPageState) {

        configJson?.let { item ->
            // Only load the detail while the page list is fetching
            if (refreshState?.value == RefreshState.FETCHING) {
                // withContext suspends until the closure finishes, so it completes before
                // fetchDetail starts.
                withContext(
                    Dispatchers.Main,
                    ComposePageConfigJsonDetailComposePageContentConfigJsonDetailClosure5x1x1(vmScaffold, item)
                )

                // vmPage is non-null here, because refreshState can only be FETCHING after a tab
                // has set vmPage.
                repoDetail.fetchDetail(
                    vmNav,
                    context,
                    scopeDetail,
                    vmPage,
                    vmPageDetail,
                    gson,
                    item,
                    processType
                )
            }
        }

    }

    // Nothing is rendered while the config is null.
    if (configJson != null) {
        ComposeBaseTabPage(
            vmNav,
            configJson,
            flowStateList,
            vmScaffold,
            vmTabs,
            pageType = PageType.DETAIL,
            editable = false,
            onProcessTypeChanged = { },
            onPageChanged = { newModelTabPage, _ ->
                vmPage = newModelTabPage.vmPageList
                vmPageDetail = newModelTabPage.vmPageDetail
                vmRepoDetail = newModelTabPage.vmRepo
                vmSorting = newModelTabPage.vmSorting
                tabConfigJson = newModelTabPage.configJson
                tabPageState = newModelTabPage
            }
        )
    }
}

/** Back from the detail page */
fun navigateWithContext(vmNav: app.form.ComposeNavigator, context: android.content.Context): Any? =
    vmNav.navController.popBackStack()
