/*
 * Builds modal bottom sheets for picking flow actions and for picking items from a list, on top of
 * a shared sheet wrapper that composes ModalBottomSheet only while visible. The action sheet
 * filters its actions by an allowed-name set and closes after a tap, except for the names that
 * should keep it open. The selector sheet holds the search text, the filtered items and the
 * current selection, and hands them to ComposeBaseSearch with ComposeListSelection as its body.
 * ComposeListSelection sends each toggled selection back up through listSelectionFilter, and the
 * selector stores it. On confirm, invokeHiding commits that selection to vmSelector and onConfirm,
 * then starts hiding the sheet.
 */
package com.vallalin.fdwork.compose.widget.base

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.modifier.paddingBottomSheet
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import confirm.ConfirmRequest
import app.action.FieldNameConstants
import com.google.gson.Gson as JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.compose.runtime.livedata.observeAsState
import app.form.ComposeNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.usecase.FormViewModel
import state.FetchState

/**
 * Shows nothing while visible is false, so the sheet leaves composition at once instead of
 * animating out. The default state skips the half-expanded stop, and a swipe or scrim tap reaches
 * the caller only through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    visible: Boolean = true,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    dragHandle: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {

    if (visible) {

        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .paddingBottomSheet(),
            sheetState = state,
            containerColor = MaterialTheme.colorScheme.surface,
            dragHandle = dragHandle,
            content = content
        )
    }
}

/**
 * content is a plain LazyListScope builder, not a composable, so callers add rows with
 * items/itemsIndexed, and it runs inside a full-width LazyColumn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseListBottomSheet(
    visible: Boolean = true,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    dragHandle: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    content: LazyListScope.() -> Unit = {}
) {
    // Passes visibility, state and dismissal straight to BaseBottomSheet, which adds the surface
    // color and bottom padding.
    BaseBottomSheet(
        visible = visible,
        state = state,
        dragHandle = dragHandle,
        onDismiss = onDismiss,
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(1.0f)
            ) {
                content()
            }
        }
    )
}

/**
 * A null actionMap shows every action, and a null actions list shows none. The filtered list lives
 * in snapshot state so that the sheet recomposes when the filter finishes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun ComposeBottomSheetActions(
    actions: List<FlowActionDto>? = null,
    actionMap: Set<String>? = null,
    visible: Boolean = false,
    onAction: (FlowActionDto) -> Unit = {},
    onDismiss: () -> Unit = {},
) {

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val scopeActions = rememberCoroutineScope()
    val filteredActions = remember { mutableStateListOf<FlowActionDto>() }

    // Names from reviewActionsWithReflow, lowercased for a case-insensitive match. Tapping one of
    // these still calls onAction but leaves the sheet open.
    val excludedActions by remember { mutableStateOf(FieldNameConstants.reviewActionsWithReflow.map { it.lowercase() }.toHashSet()) }

    // Refilters whenever actionMap or actions change. Example: actions A, B and C with actionMap
    // {A, C} give [A, C].
    LaunchedEffect(actionMap, actions) {

        scopeActions.launch(Dispatchers.IO) {

            val result = actions?.filter { action -> actionMap == null || actionMap.contains(action.name) }.orEmpty()

            filteredActions.clear()
            filteredActions.addAll(result)
        }
    }

    // The sheet stays closed while the filter result is empty, even if visible is true.
    BaseListBottomSheet(
        visible = visible && filteredActions.isNotEmpty(),
        state = sheetState,
        onDismiss = onDismiss,
        content = {

            itemsIndexed(
                items = filteredActions,
                key = { index, action -> "${action.name}#$index" }
            ) { _, action ->

                Text(
                    text = action.name.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .clickable {

                            // onAction runs before the hide starts, so the caller sees the action
                            // while the sheet is still up.
                            onAction(action)

                            // A null action name looks up null, which is never in the set, so the
                            // sheet hides.
                            if (!excludedActions.contains(action.name?.lowercase())) {

                                // onDismiss runs when the hide job completes, whether it finishes
                                // or is cancelled.
                                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                            }
                        }
                )
            }
        }
    )
}

/**
 * Selection is kept locally as two parallel sets: the items themselves and their toString ids.
 * Each change replaces a set rather than mutating it, so the state write triggers recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@NonRestartableComposable
@Composable
fun ComposeBottomSheetSelector(
    vmParent: BaseViewModel? = null,
    screenNavCtrl: ComposeNavigator? = null,
    model: ModelFlex,
    defaultPos: Int? = null,
    fetchWordKey: String = "KeyWord",
    fetchWordString: String = "",
    keyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    vmSelector: FormViewModel = koinViewModel(key = initKeySpinner(model), parameters = { parametersOf(defaultPos) }),
    visible: Boolean,
    isEnabled: Boolean = true,
    preSelected: Set<String>? = null,
    actionList: List<ResponseAction>? = null,
    onConfirm: (Set<String>, Set<Any>) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
    selectNotify: (ResponseAction) -> Unit = {}
) {

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val dataList = vmSelector.dataCache
    // Keyed on fetchWordString, so a new initial search word resets the query, and the query
    // survives configuration changes.
    var textQuery by rememberSaveable(fetchWordString) { mutableStateOf(fetchWordString) }
    val queryData = remember { mutableStateListOf<Any>() }
    var selectData by remember { mutableStateOf<Set<Any>>(LinkedHashSet()) }
    var selectedIds by remember { mutableStateOf<Set<String>>(LinkedHashSet()) }

    val fetchingTypeSpinner = model.fetchingTypeSpinner

    // Refilters on query, item count or visibility. Null items are dropped, and the match is a
    // case-insensitive substring of toString. Example: ["Apple", "grape", null] with query "ap"
    // gives ["Apple", "grape"]. An empty query keeps all non-null items.
    LaunchedEffect(textQuery, dataList.size, visible) {

        queryData.clear()
        queryData.addAll(dataList.filterNotNull().filter { item -> textQuery.isEmpty() || item.toString().contains(textQuery, ignoreCase = true) })
    }

    // Clears the selection whenever the sheet closes, so reopening starts empty.
    LaunchedEffect(visible) {

        if (!visible) {

            selectData = LinkedHashSet()
            selectedIds = LinkedHashSet()
        }
    }

    // Falls back to the "PleaseSelect" key when the model has no title.
    val keyTitle = model.keyTitle ?: "PleaseSelect"

    // onReset clears only model.selectedList. onConfirm forwards the current local selection and
    // the hide starter to invokeHiding.
    ComposeBaseSearch(
        viewModel = vmParent,
        vmNav = screenNavCtrl,
        modelFlex = model,
        singleSelection = model.singleSelection == true,
        selectorActions = actionList,
        sauryKeyMap = keyMap,
        keywordsQuery = fetchWordKey,
        textQuery = textQuery,
        onQueryChange = { textQuery = it },
        modalBottomSheet = visible,
        keySearchTitle = keyTitle,
        sheetState = sheetState,
        onSearch = {},
        onReset = { model.selectedList = mutableListOf() },
        onDoAction = selectNotify,
        onConfirm = { startHidden ->

            invokeHiding(vmSelector, model, dataList, selectData, selectedIds, onConfirm, startHidden)
        },
        onDismiss = onDismiss,
        content = {

        ComposeListSelection(
            vmSelector = vmSelector,
            queryData = queryData,
            visibleBottom = isEnabled,
            model = model,
            textQuery = textQuery,
            multipleSelect = fetchingTypeSpinner,
            selectData = selectData,
            selectedIds = selectedIds,
            preSelected = preSelected
        ) { data, ids ->

            selectData = data
            selectedIds = ids
            // The list code ignores this return value; the state writes above are what carry the
            // new selection.
            true
        }
    })
}

/**
 * Title row used as a drag handle: a weighted title with an optional bracketed subtitle, and a
 * Done icon that calls onDismiss. All spacing goes through resize(375).
 */
@Composable
fun ComposeDragHandleTitle(
    title: String? = null,
    subTitle: String? = null,
    onDismiss: () -> Unit = {}
) {

    Row(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(
                start = 17.resize(375),
                end = 12.resize(375)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        ComposeTitleText(
            modifier = Modifier
                .weight(1.0f)
                .padding(vertical = 15.resize(375)),
            text = title,
            roundBracketTitle = subTitle,
            fontSize = 15,
            screenWidth = 375,
            fontWeight = FontWeight.Bold
        )

        IconButton(onClick = { onDismiss() }) {

            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = null
            )
        }
    }
}

/**
 * Picks one of two list sources and applies one toggle rule to both. Every tap builds new sets and
 * passes them to listSelectionFilter.
 */
@NonRestartableComposable
@Composable
fun ComposeListSelection(
    vmSelector: FormViewModel,
    queryData: SnapshotStateList<Any>,
    visibleBottom: Boolean,
    model: ModelFlex,
    textQuery: String,
    multipleSelect: Boolean,
    selectData: Set<Any>,
    selectedIds: Set<String>,
    preSelected: Set<String>?,
    listSelectionFilter: (Set<Any>, Set<String>) -> Boolean = { _, _ ->

        false
    }
) {

    val selectParams = model.selectParams
    val permissionKeys = remember { mutableStateListOf<Any?>() }
    val ruleItems = remember { mutableStateListOf<Any?>() }
    val jsonConverter = koinInject<JsonConverter>()

    // Refills each single-entry list with the model's current keyPermission and rules whenever
    // either changes.
    LaunchedEffect(model.keyPermission, model.rules) {

        permissionKeys.clear()
        permissionKeys.add(model.keyPermission)
        ruleItems.clear()
        ruleItems.add(model.rules)
    }

    // Plain lists load through the fetch box; templated params (when visibleBottom), paginated and entity selections use the config JSON sheet
    if ((!visibleBottom || selectParams !is String || !Regex(".*\\$\\{.*\\}.*").matches(selectParams.toString())) &&
        !model.isPagination &&
        !arrayOf("entityNames", "actualControllers").contains(model.selectType)
    ) {

        val scope = rememberCoroutineScope()
        // Before the LiveData emits, a null state is shown as FETCHING.
        val fetchState by vmSelector.fetchState.observeAsState()

        // Refresh only moves vmSelector back to FETCHING.
        ComposeFetchStateAnimBox(
            modifierFetching = Modifier.padding(50.resize(375)),
            state = fetchState ?: FetchState.FETCHING,
            onClickRefresh = {

                scope.launch { vmSelector.setFetchState(FetchState.FETCHING) }
            },
        ) {

            LazyColumn(modifier = Modifier.fillMaxWidth(1.0f)) {

                // Each item's toString is both its label and its id, so items with equal strings
                // share one id.
                items(queryData) { item ->

                    val id = item.toString()

                    Text(
                        text = id,
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .clickable {

                                // Single-select starts from empty sets, so a tap replaces the
                                // selection. Example, multiple: ids {a}, tap b gives {a, b}, then
                                // tap a gives {b}. Single: ids {a}, tap a starts empty, the remove
                                // fails, and a is added back, so it stays {a}.
                                val data = LinkedHashSet<Any>(if (multipleSelect) selectData else emptySet())
                                val ids = LinkedHashSet<String>(if (multipleSelect) selectedIds else emptySet())

                                // The item is removed by equality, matching the id removed just
                                // before.
                                if (ids.remove(id)) data.remove(item)
                                else {

                                    ids.add(id)
                                    data.add(item)
                                }

                                listSelectionFilter(data, ids)
                            }
                    )
                }
            }
        }
    } else {

        // Example: selectParams "q=${x}" with visibleBottom true fails the first test above, so
        // the list comes from here. An existing fetchSpinner is used as is; otherwise the request
        // map is built from selectParams.
        var fetchSpinner: Any? = model.fetchSpinner

        if (fetchSpinner == null) {

            var map: Map<*, *>? = null
            val selectParams1 = model.selectParams

            // A map is used directly. A string is expanded by arrangeConfigString with the config
            // map and its "info" entry, then parsed into a HashMap. A null result leaves the map
            // empty.
            if (selectParams1 is MutableMap<*, *>) {

                map = selectParams1
            } else if (selectParams1 is String) {

                val configString = arrangeConfigString(
                    selectParams1,
                    model.configJsonMap,
                    model.configJsonMap?.get("info") as? Map<String, Any?>
                )

                if (configString != null) {

                    map = jsonConverter.fromJson(configString, HashMap::class.java)
                }
            }

            fetchSpinner = map ?: HashMap<String, Any?>()
        }

        // The casts check only the outer class: a spinnerData that is not MutableLiveData throws
        // ClassCastException, and the map and element types go unchecked.
        ComposeConfigJsonBottomSheet(
            model = model,
            requestList = fetchSpinner as MutableMap<String, Any?>,
            textQuery = textQuery,
            totalData = model.spinnerData as MutableLiveData<MutableList<Map<String, Any?>>>
        ) { _, item ->

            val id = item.toString()

            Text(
                text = id,
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .clickable {

                        // Same toggle rules as the fetch-box list: multiple mode extends the sets,
                        // single mode replaces them.
                        val data = LinkedHashSet<Any>(if (multipleSelect) selectData else emptySet())
                        val ids = LinkedHashSet<String>(if (multipleSelect) selectedIds else emptySet())

                        if (ids.remove(id)) data.remove(item)
                        else {

                            ids.add(id)
                            data.add(item)
                        }

                        listSelectionFilter(data, ids)
                    }
            )
        }
    }
}

/**
 * Shows the selected ids while anything is selected, labelled through keyMap with the raw id as
 * fallback. A tap removes that id when isEnabled.
 */
@NonRestartableComposable
@Composable
fun ComposeSelection(
    vmSelector: FormViewModel,
    model: ModelFlex,
    keyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    isEnabled: Boolean,
    selectData: Set<Any>,
    selectedIds: Set<String>,
    preSelected: Set<String>?,
    listSelectionFilter: (Set<Any>, Set<String>) -> Boolean = { _, _ ->

        false
    }
) {

    AnimationSlideContent(visible = selectData.isNotEmpty()) {

        selectedIds.forEach { id ->

            Text(
                text = keyMap[id] ?: id,
                modifier = Modifier.clickable(enabled = isEnabled) {

                    // Removes every item whose toString equals the id, plus the id itself.
                    // Example: ids {a, b}, tap a passes ids {b} and the items not printing as "a".
                    listSelectionFilter(selectData.filterNotTo(LinkedHashSet<Any>()) { it.toString() == id }, selectedIds - id)
                }
            )
        }
    }
}

/**
 * Commits a confirmed selection along one of three paths. Each path that commits calls
 * setSelection, then onConfirm, then startHidden, in that order.
 */
fun invokeHiding(
    vmSelector: FormViewModel,
    model: ModelFlex,
    totalData: List<*>,
    selectData: Set<Any>,
    selectedIds: Set<String>,
    onConfirm: (Set<String>, Set<Any>) -> Unit = { _, _ -> },
    startHidden: () -> Job
) {

    val proceedConfirm = model.proceedConfirm
    // At the recursive root an empty totalData also counts as a null first item. A refused confirm
    // reports the "PlzSelectCurrentDepthOption" key, and this path never updates
    // model.selectedList.
    if (model.isRecursive && model.recursiveRootDepth) {

        // 递归根层级：仅在数据首项为空时提交
        if (totalData.firstOrNull() == null) {

            vmSelector.setSelection(selectData, selectedIds)
            onConfirm(selectedIds, selectData)
            startHidden()
        } else model.snackError?.updateValue("PlzSelectCurrentDepthOption")
    } else {

        // With no proceedConfirm hook, the commit happens at once. Otherwise the hook receives the
        // ids and a ConfirmRequest, and nothing is committed until that request's block runs.
        if (proceedConfirm == null) {

            model.selectedList = selectData.toMutableList()
            vmSelector.setSelection(selectData, selectedIds)
            onConfirm(selectedIds, selectData)
            startHidden()
        } else model.proceedConfirm?.invoke(
            selectedIds,
            ConfirmRequest {

                // Runs only when proceedConfirm calls the request. It uses the sets captured at
                // confirm time, not any later selection.
                model.selectedList = selectData.toMutableList()
                vmSelector.setSelection(selectData, selectedIds)
                onConfirm(selectedIds, selectData)
                startHidden()
            }
        )
    }
}
