/*
 * Shows a bottom bar for acting on many selected rows at once. It renders only when the page
 * config lists batch actions and contains a view of type 33. The selection lives in a
 * FormViewModel keyed from that view. The derived batchActionNames intersects the flow action
 * names each selected item allows and, as a side effect, fills flowActions with the shared actions
 * plus those whose response action has batchType "Union". A tap first narrows the selection with
 * filterSelectableData, then handleActions passes it to ActionFlowHandler.launchAction. The
 * refresh callback clears the selection, resets paging to page 1 and marks the page FETCHING.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.livedata.observeAsState
import api.ApiService
import app.state.RefreshState
import app.action.ActionFlowHandler
import app.form.ComposeNavigator
import app.usecase.ConfigJsonFormModel
import app.usecase.FormViewModel
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import app.actionflow.ActionRequestRunner
import log.Logger as Logger2
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.handler.pages.rememberConfigWorkFlow
import com.vallalin.fdwork.compose.handler.pages.startFilterFlowActions
import com.vallalin.fdwork.compose.page.base.ComposableContainerBottomBar
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.config_json.configJsonKeyPermission
import com.vallalin.fdwork.template.config_json.initConfigJson
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.flowActionName as actionKey
import app.codec.collectAsMutableState
import ui.isSameFlowAction as isSameAction
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Renders nothing unless the page config has batch actions and a type 33 view; show only sets the
 * bar's enabled flag, and repoDoAction defaults to a Koin view model built with vmScaffold as its
 * parameter.
 */
@Composable
fun ComposeBottomBarBatchActions(
    vmScaffold: BaseViewModel,
    vmNav: ComposeNavigator? = null,
    vmPage: BaseViewModel? = null,
    repoDoAction: ActionRequestRunner = koinViewModel(parameters = { parametersOf(vmScaffold) }),
    show: Boolean = false,
) {
    // The context is used by initConfigJson and by the action handlers.
    val context = LocalContext.current

    // Keyed on the raw "config" entry, so a new config object is read again; a value that is not a
    // ModelConfigJson gives null, and then no bar is shown.
    val config by remember(vmPage?.configJsonMap?.get("config")) {
        derivedStateOf { vmPage?.configJsonMap?.get("config") as? ModelConfigJson }
    }

    // Get display actions in bottom bar
    val actions by remember(config) {
        derivedStateOf { config?.actionBaseBatchJsonModel }
    }

    // With a null or empty list nothing is composed below, so no selector view model is requested.
    if (!actions.isNullOrEmpty()) {
        // Set of configured batch action names
        val actionNames by remember(actions) {
            // Actions without a name are dropped, so the set is empty only if every configured
            // action is unnamed.
            derivedStateOf { actions?.mapNotNull { it.name }?.toHashSet() ?: hashSetOf() }
        }

        // Check if current page has a check box view
        val checkBoxFlex by remember(config) {
            derivedStateOf {
                // Only the first view of type 33 is used.
                config?.views?.firstOrNull { flex -> flex.type == 33 }
            }
        }

        val flex = checkBoxFlex
        if (flex != null) {
            // Koin returns one view model per key in the current store owner, so the selection
            // read here follows the key built from this view and the config path (empty when the
            // path is null).
            val vmSelector: FormViewModel = koinViewModel(key = initKeySpinner(flex, config?.path ?: ""))

            // Null when vmPage is null; then the effect below never clears the selection.
            val refreshState = vmPage?.refreshState?.collectAsMutableState()

            // Reset the selection when the first page is fetched again
            LaunchedEffect(refreshState?.value) {
                // Both checks must hold: a first-page fetch (page 1, FETCHING) clears the
                // selection, while fetching page 2 keeps it.
                if (getFieldValue(initInfoByViewModel(vmPage), "page") == 1 &&
                    refreshState?.value == RefreshState.FETCHING
                ) {
                    // Both the selected ids and the selected data are replaced with empty sets.
                    vmSelector.setSelection(LinkedHashSet(), LinkedHashSet())
                }
            }

            val selectKeys by vmSelector.selectedIds.collectAsMutableState()
            val selectData by vmSelector.selectedData.collectAsMutableState()
            // Null until the LiveData emits its first value.
            val stateConfigWorkFlow by vmScaffold.stateConfigWorkFlow.observeAsState()

            val configWorkflow by rememberConfigWorkFlow(
                vmScaffold,
                json = config,
                stateConfigWorkFlow = stateConfigWorkFlow,
            )

            // Shared by the count button, which toggles it, and by onClearSelection, which
            // collapses it.
            var expanded by remember { mutableStateOf(false) }

            // Remembered per vmSelector and passed to handleActions as onRefresh, so a finished
            // action clears the selection and collapses the buttons.
            val onClearSelection = remember(vmSelector) {
                {
                    vmSelector.setSelection(LinkedHashSet(), LinkedHashSet())
                    expanded = false
                }
            }

            // Runs again whenever the page, the workflow or the config changes, updating the page
            // without a refresh.
            LaunchedEffect(vmPage, configWorkflow, config) {
                vmPage?.updateConfigWorkflow(configWorkflow, config, refresh = false)
            }

            // Flow actions available for the selected data
            val flowActions = remember { mutableStateListOf<FlowActionDto>() }

            // Names of the flow actions shared by all selected data
            val batchActionNames by remember(selectKeys) {
                derivedStateOf {
                    val names = LinkedHashSet<String>()
                    // Cleared first so actions from an earlier selection do not remain.
                    flowActions.clear()
                    val pageFlowActions = vmPage?.flowActions

                    // Each selected item gets its own map with config and the item as "info",
                    // prepared by initConfigJson; startFilterFlowActions then fills validActions
                    // from the page flow action matching the item's "flowState". A null selectData
                    // leaves names empty.
                    selectData?.map { item ->
                        val validActions = ArrayList<FlowActionDto>()
                        val flowStates = ArrayList<FlowActionDto>()
                        val flowAction =
                            pageFlowActions?.firstOrNull { action -> action.flowState == getFieldValue(item, "flowState") }
                        val map = hashMapOf<String, Any?>("config" to config, "info" to item)

                        initConfigJson(configJsonMap = map, model = config, context = context)

                        startFilterFlowActions(
                            actions = validActions,
                            flowStates = flowStates,
                            flowAction = flowAction,
                            map = map,
                            batch = true,
                            selectDataSet = selectData,
                        )

                        // View and Edit are never offered as batch buttons.
                        validActions.removeIf { dto -> hashSetOf("View", "Edit").contains(dto.name) }

                        val dtoNames = ArrayList<String>()
                        for (dto in validActions) {
                            flowActions.add(dto)
                            dto.name?.let { name -> dtoNames.add(name) }
                        }
                        dtoNames.toHashSet()
                    }?.forEachIndexed { index, set ->
                        if (index == 0) {
                            // The first item's set seeds names, and each later set removes what it
                            // lacks: {Approve, Reject} then {Approve} leaves {Approve}.
                            names.addAll(set)
                        } else {
                            names.removeIf { name -> !set.contains(name) }
                        }
                    }

                    // Every item added its own copies, so two items both allowing Approve give two
                    // entries; distinctBy keeps the first of each name.
                    val distinct = flowActions.distinctBy { it.name }
                    if (flowActions.size > distinct.size) {
                        flowActions.clear()
                        flowActions.addAll(distinct)
                    }

                    // Keep union actions and the actions shared by all selected data
                    flowActions.removeIf { action ->
                        val responseAction = config?.let { json ->
                            ActionFlowHandler.findAction(
                                json,
                                action = action,
                                adapterItems = selectData,
                            )
                        }
                        // An action stays if its response action is "Union", even when only some
                        // items allow it, or if every item allows it; with no matching response
                        // action it stays only by name.
                        responseAction?.batchType != "Union" && !names.contains(action.name)
                    }

                    Logger2.log("\u6279\u91cf\u64cd\u4f5c ====================== $names")
                    Logger2.log("actions ====================== $flowActions")

                    // The intersection is returned, and the button list is read from flowActions.
                    names
                }
            }

            // True when the configured actions hold nothing but SelectAll; then no action buttons
            // appear even when expanded.
            val onlySelectAll by remember(actions) {
                derivedStateOf {
                    actions?.filter { action -> !isSameAction(actionKey("SelectAll"), action.name) }.isNullOrEmpty()
                }
            }

            // True when any configured action has a name or the selection shares an action.
            val hasActions by remember {
                derivedStateOf { actionNames.isNotEmpty() || batchActionNames.isNotEmpty() }
            }

            if (hasActions) {
                // The bar's enabled state follows show.
                ComposableContainerBottomBar(enabled = show) {
                    val scopeAction = rememberCoroutineScope()
                    val api: ApiService = koinInject()
                    val gson: Gson = koinInject()
                    // One dialog model per bar; ComposeAlertDialog renders it, and launchAction
                    // receives it for the action flow.
                    val modelAlertDialog = remember { ModelAlertDialog() }

                    ComposeAlertDialog(modelAlertDialog, vmScaffold)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextButton(onClick = { expanded = !expanded }) {
                            // Shows the number of selected ids, 0 when there are none, and toggles
                            // the action buttons.
                            Text(text = (selectKeys?.size ?: 0).toString())
                        }

                        if (expanded && !onlySelectAll) {
                            // the shared names first: working them out fills flowActions with the shared and union actions
                            batchActionNames
                            // One button per deduplicated flow action; action is the configured
                            // batch action of the same name, and when it is null a tap does
                            // nothing.
                            flowActions.forEach { dto ->
                                val action = actions?.firstOrNull { it.name == dto.name }
                                TextButton(
                                    onClick = {
                                        @Suppress("UNCHECKED_CAST")
                                        val batchData =
                                            selectData
                                                ?.filterSelectableData(
                                                    vmScaffold,
                                                    vmPage,
                                                    vmNav,
                                                    context,
                                                    config,
                                                    selectData,
                                                    dto,
                                                ).orEmpty()
                                                .mapNotNull { it as? Map<String, Any?> }
                                        if (action != null && batchData.isNotEmpty()) {
                                            // Only runs when a configured action matches and at
                                            // least one selected item qualifies.
                                            handleActions(
                                                vmNav,
                                                vmScaffold,
                                                vmPage,
                                                context,
                                                action,
                                                dto,
                                                config,
                                                api,
                                                scopeAction,
                                                gson,
                                                repoDoAction,
                                                modelAlertDialog,
                                                batchData,
                                                onClearSelection,
                                            )
                                        }
                                    },
                                ) {
                                    // A null name gives an empty label.
                                    Text(text = dto.name.orEmpty())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Keeps the data whose flow actions contain the given action and match its condition
internal fun Set<Any?>.filterSelectableData(
    vmScaffold: BaseViewModel,
    vmPage: BaseViewModel?,
    vmNav: ComposeNavigator?,
    context: Context,
    config: ModelConfigJson? = null,
    selectDataSet: Set<Any?>? = null,
    it: FlowActionDto,
): List<Any?> =
    filter { item ->
        val validActions = ArrayList<FlowActionDto>()
        val flowStates = ArrayList<FlowActionDto>()
        var info: MutableMap<String, Any?>? = null
        // The page flow action whose flowState equals the item's "flowState" field; null if none
        // matches or vmPage is null.
        val flowAction =
            vmPage?.flowActions?.firstOrNull { action -> action.flowState == getFieldValue(item, "flowState") }
        val map = hashMapOf<String, Any?>("config" to config, "info" to item)

        initConfigJson(configJsonMap = map, model = config, context = context)

        // Uses the same filtering as batchActionNames, so an item is judged here the same way as
        // when the button list was built.
        startFilterFlowActions(
            actions = validActions,
            flowStates = flowStates,
            flowAction = flowAction,
            map = map,
            batch = true,
            selectDataSet = selectDataSet,
        )

        // Matched by name: an item whose allowed actions lack this one is dropped.
        if (!validActions.map { dto -> dto.name }.contains(it.name)) {
            return@filter false
        }

        // The item is kept when there is no config, no matching response action or no condition.
        val condition =
            config
                ?.let { json ->
                    ActionFlowHandler.findAction(json, action = it, adapterItems = selectDataSet)
                }?.condition
                ?: return@filter true

        // A second map is prepared so the condition sees "info" as initConfigJson leaves it.
        val conditionMap = hashMapOf<String, Any?>("config" to config, "info" to item)

        initConfigJson(configJsonMap = conditionMap, model = config, context = context)

        // info is set only when "info" is still a mutable map after initConfigJson; otherwise null
        // is passed.
        @Suppress("UNCHECKED_CAST")
        (conditionMap["info"] as? MutableMap<String, Any?>)?.let { data -> info = data }

        // The whole selection is passed as batchData, and the item is kept when the condition
        // matches.
        configJsonConditionMatches(condition, info, conditionMap, batchData = selectDataSet)
    }

/**
 * Starts one batch action for the given rows through ActionFlowHandler.launchAction, using a
 * separate view model that carries the page config.
 */
internal fun handleActions(
    vmNav: ComposeNavigator?,
    vmScaffold: BaseViewModel,
    vmPage: BaseViewModel?,
    context: Context,
    action: ResponseAction,
    flowActionDto: FlowActionDto,
    configJson: ModelConfigJson?,
    api: ApiService,
    scopeAction: CoroutineScope,
    gson: Gson,
    repoDoAction: ActionRequestRunner,
    modelAlertDialog: ModelAlertDialog,
    batchData: List<Map<String, Any?>>,
    onRefresh: () -> Unit = {},
) {
    // A new model, so setting "info" below changes this map and not the entry in vmPage's own map.
    val model = BaseViewModel(null)

    // Copies the page's config entries, or none when there is no page.
    model.configJsonMap.mergeMap(vmPage?.configJsonMap ?: LinkedHashMap())

    // The first selected row stands as "info" for config lookups; it is null when batchData is
    // empty.
    setFieldValue(model.configJsonMap, "info", batchData.firstOrNull())

    @Suppress("UNCHECKED_CAST")
    val list = batchData as MutableList<MutableMap<String, Any?>>

    // The process type comes from the navigator, or is "person" when there is none; after the
    // action, the onRefresh wrapper also resets "page" to 1 and marks the page FETCHING.
    ActionFlowHandler.launchAction(
        context,
        model,
        vmScaffold,
        vmPage,
        vmNav,
        api,
        scopeAction,
        action,
        flowActionDto,
        gson,
        repoDoAction,
        modelAlertDialog,
        if (vmNav != null) vmNav.getProcessType(null) else "person",
        configJson,
        list,
        onRefresh = {
            onRefresh()
            // the list fetches its first page again
            (vmPage as? ConfigJsonFormModel)?.requestParams?.value?.setFieldValue("page", 1)
            vmPage?.updateRefreshState(RefreshState.FETCHING)
        },
    )
}
