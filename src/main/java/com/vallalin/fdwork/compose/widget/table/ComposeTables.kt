package com.vallalin.fdwork.compose.widget.table

import android.util.SparseArray
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.compose.theme.colorUnchecked
import api.ApiService
import app.actionflow.ActionRequestRunner
import app.config.form.ConfigFormModel
import app.config.form.ViewListModel
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import app.form.ComposeNavigator
import app.form.FormViewModel
import app.usecase.FlexFormViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.shape.shapeCard
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.lazy_list.ComposeFormConfigJson
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.config_json.findConditionMatches
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyForm
import com.vallalin.fdwork.template.widget.initSelectionIdKey
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import enums.ButtonType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf

/** Position in this form page's list of the group whose expand key is [keyExpand] (0 when none is). */
fun BaseViewModel.findExpandIndex(keyExpand: String): Int =
    ((this as? FormViewModel)?.flexGroups?.value?.indexOfFirst { initKeyExpand(it.first) == keyExpand } ?: 0).coerceAtLeast(0)

/**
 * Rows of the table [model]: the list under its keyOutput in the page record, without the rows its
 * "filter" rules reject, filled up to defaultCount with new rows (the Add action's params, else empty).
 */
fun initFilteredTables(viewModel: BaseViewModel?, model: ModelFlex?, gson: Gson): List<Any> {
    val rows = (initInfoByViewModel(viewModel).getFieldValue(model?.keyOutput ?: return emptyList()) as? List<*>)
        ?.filterNotNull()?.toMutableList() ?: mutableListOf()
    val filters = model.modelRules?.filter { it.type == "filter" }.orEmpty()
    val result = rows.filter { row ->
        filters.all { rule ->
            rule.condition?.let { configJsonConditionMatches(it, row as? Map<String, Any?>, model.configJsonMap) } ?: true
        }
    }.toMutableList()
    val params = model.addActions?.firstOrNull()?.params
    while (result.size < (model.defaultCount ?: 0)) {
        result.add(params?.let { runCatching { gson.fromJson(it, HashMap::class.java) }.getOrNull() } ?: HashMap<String, Any?>())
    }
    return result
}

/**
 * The table [tabData]: a header row of its columns' titles, then one row per item of [requestItems];
 * in a form table ([isForm]) each row is the form of [path] bound to its own form model (kept per row, so a
 * deleted row's model does not pass to the row after it), with its buttons, and the table's Add under them.
 */
@Composable
fun ComposeTableCell(
    modifier: Modifier = Modifier,
    vmExpand: FlexFormViewModel,
    viewModel: BaseViewModel?,
    vmNav: ComposeNavigator? = null,
    tabData: ModelFlex,
    keyPermission: String? = tabData.keyPermission,
    path: String? = tabData.path,
    requestItems: List<Any?> = vmExpand.filteredItems,
    configJson: ModelConfigJson? = null,
    isCard: Boolean = false,
    isForm: Boolean = false,
    isInner: Boolean = false,
    dividerModifier: Modifier = Modifier,
) {
    val style = handlerRuleByType(tabData)
    LaunchedEffect(requestItems.size) {
        ComposeTablesComposeTableCellClosure3x1(style, tabData, requestItems.filterNotNull()).invoke(this)
    }
    if (viewModel?.visible?.observeAsState()?.value?.contains(keyPermission) == false) return
    val columns = (configJson?.views ?: tabData.children).orEmpty().filter { it.visible }
    val rowModifier = if (isCard) Modifier.background(MaterialTheme.colorScheme.surface, shapeCard()) else Modifier
    Column(modifier = modifier.fillMaxWidth()) {
        if (!isForm) {
            Row(Modifier.fillMaxWidth().padding(vertical = resize(10, 375))) {
                columns.forEach { column ->
                    ComposeBodyText(Modifier.weight(1f), textKey = column.keyTitle, fontSize = 12, screenWidth = 375)
                }
            }
            BaseDivider(dividerModifier)
        }
        requestItems.forEachIndexed { index, row ->
            if (isForm) key(System.identityHashCode(row)) {
                val context = LocalContext.current
                val map = row as? MutableMap<String, Any?> ?: HashMap()
                val rowModel = koinViewModel<ConfigFormModel>(
                    key = initKeyForm(tabData, "${if (isInner) "inner" else ""}@${System.identityHashCode(map)}"),
                    parameters = { parametersOf(context, map) },
                )
                LaunchedEffect(rowModel, index) {
                    (tabData.vmFormList ?: SparseArray<ConfigFormModel>().also { tabData.vmFormList = it }).put(index, rowModel)
                }
                // a cell's change goes to the form as the table's content (the split button counts the parts' hours)
                val rowValues = rowModel.observer.values.joinToString()
                LaunchedEffect(rowValues) { viewModel?.observer?.put("composeTableContentUpdate", requestItems.toString()) }
                Column(rowModifier) {
                    ComposeFormConfigJson(model = rowModel, navigator = vmNav, map = map, path = path, shouldInitId = false)
                    if (viewModel != null) {
                        ComposeTableCellForm(vmExpand, viewModel, vmNav, tabData, rowModel, map, index, requestItems)
                    }
                }
            } else if (Regex("card.*").matches(tabData.tableType.orEmpty())) {
                ComposeTableCellCard(vmExpand, vmNav, tabData, configJson, columns, row as? MutableMap<String, Any?> ?: HashMap(), index, rowModifier)
            } else {
                Row(rowModifier.fillMaxWidth().padding(vertical = resize(10, 375))) {
                    columns.forEach { column ->
                        ComposeBodyText(
                            Modifier.weight(1f),
                            text = row.getFieldValue(column.keyOutput ?: column.textKey ?: column.keyPermission ?: "")?.toString() ?: "",
                            fontSize = 12,
                            screenWidth = 375,
                        )
                    }
                }
            }
            if (index < requestItems.size - 1) BaseDivider(dividerModifier)
        }
        if (isForm) ComposeTableHeaderActions(vmExpand, viewModel, tabData)
    }
}

/**
 * The check box of the selectable table [tableModel]'s row [request]: checked while the row's id is among
 * [vmExpand]'s selected ids, a circle when only one row may be picked (maxLength 1); checking it selects the
 * row. Disabled unless [enabled] and the table's selectableCondition holds for the row.
 */
@Composable
fun ComposeTableCheckBox(
    modifier: Modifier? = null,
    viewModel: BaseViewModel?,
    vmExpand: FlexFormViewModel,
    tableModel: ModelFlex,
    request: Map<*, *>,
    index: Int,
    enabled: Boolean = true,
) {
    val row = request as Map<String, Any?>
    val selectableIdKey = tableModel.selectableIdsKey ?: "id"
    val selectedIds by vmExpand.selectedIds2.observeAsState()
    val checked = selectedIds?.contains(initSelectionIdKey(row, selectableIdKey, index)) == true
    val checkStatus = remember(checked) { mutableStateOf(checked) }
    val containsText = remember { mutableStateOf(false) }
    val rowEnabled = enabled && tableModel.selectableCondition?.let { findConditionMatches(it, row) } ?: true
    val updateCheck = remember(rowEnabled, row, index) {
        CheckChangeHandler(rowEnabled, checkStatus, vmExpand, row, selectableIdKey, tableModel, index)
    }
    val ids = arrayOf("check", "text")
    ConstraintLayout(
        ConstraintSet(TableConstraintSet(ids, containsText, Dimension.fillToConstraints, 0f, 0f, false)),
        modifier ?: Modifier,
    ) {
        TableCellContent(
            tableModel.maxLength == 1, ids, rowEnabled, colorUnchecked, updateCheck, checked,
            MaterialTheme.colorScheme.onSurface, "", "", 12, 375, checkStatus, containsText,
        )()
    }
}

/**
 * The buttons under the form row [index] of the table [tableModel], as the table's cell actions name them
 * (Delete, Edit, View, Add): [ComposeTablesComposeTableCellFormClosure14x1x1] makes them from the row's
 * record, [ComposeTablesComposeTableCellFormClosure15x1] draws them (Delete while more rows than the
 * table's "min" rule remain; it asks first in the row's confirm dialog).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ComposeTableCellForm(
    vmExpand: FlexFormViewModel,
    viewModel: BaseViewModel,
    vmNav: ComposeNavigator?,
    tableModel: ModelFlex,
    rowModel: ConfigFormModel,
    request: MutableMap<String, Any?>,
    index: Int,
    requestItems: List<Any?>,
) {
    val context = LocalContext.current
    val gson = koinInject<Gson>()
    val api = koinInject<ApiService>()
    val sauryKeyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val vmSubExpand = koinViewModel<FlexFormViewModel>(key = initKeyExpand(tableModel, index))
    val repoModel = koinViewModel<ActionRequestRunner> { parametersOf(viewModel) }
    val modelAlertDialog = remember { ModelAlertDialog() }
    val requestData = rowModel.targetState.observeAsState() as State<Map<*, *>?>
    val selected by vmExpand.selectedSet.observeAsState()
    val actions = remember { mutableStateListOf<ModelGroupBtn>() }
    LaunchedEffect(requestData.value, selected, index) {
        ComposeTablesComposeTableCellFormClosure14x1x1(
            requestData, viewModel, tableModel, vmExpand, gson, context, sauryKeyMap, scope, bringIntoViewRequester,
            null, scope, vmSubExpand, vmNav, modelAlertDialog, api, null, { request }, tableModel.redirectPreviewPath,
            null, tableModel.redirectFormPath, repoModel, rowModel, request, index, actions,
        ).invoke(this)
    }
    ComposeTablesComposeTableCellFormClosure15x1(
        actions, tableModel, requestItems.filterNotNull(), tableModel.actions?.any { it.isTableAdd() } == true,
        Modifier.padding(horizontal = hMargin()),
    )()
    ComposeAlertDialog(modelAlertDialog, viewModel)
}

/** An Add action of the table itself rather than only of a row's cell. */
private fun ResponseAction.isTableAdd() = name == "Add" && actionTableType != "cell"

/**
 * The card row [index] of a card table [tableModel]: the card of [views] over the row's record [request],
 * after the row's check box when the table is selectable ([ComposeTablesComposeTableCellCardClosure2]);
 * a click on it opens the table's redirectPath page for the row ([ComposeTablesComposeTableCellCardClosure4x1x2x1]).
 */
@Composable
fun ComposeTableCellCard(
    vmExpand: FlexFormViewModel,
    vmNav: ComposeNavigator?,
    tableModel: ModelFlex,
    configJson: ModelConfigJson?,
    views: List<ModelFlex>,
    request: MutableMap<String, Any?>,
    index: Int,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val api = koinInject<ApiService>()
    val gson = koinInject<Gson>()
    val scope = rememberCoroutineScope()
    val vm = koinViewModel<ViewListModel>(
        key = initKeyForm(tableModel, "card$index@${System.identityHashCode(request)}"),
        parameters = { parametersOf(context, request, views) },
    )
    val detailPath = tableModel.redirectPath
    val cardModifier = if (configJson == null || detailPath == null) modifier else modifier.clickable {
        scope.launch(Dispatchers.IO) {
            ComposeTablesComposeTableCellCardClosure4x1x2x1(vmNav, configJson, api, gson, detailPath, context, request).invoke(this)
        }
    }
    if (tableModel.selectableTable) {
        val requestState = vm.formTarget.observeAsState() as State<Map<*, *>?>
        val flexItems = remember(vm) { mutableStateOf<List<*>?>(vm.views) }
        ComposeTablesComposeTableCellCardClosure2(
            vm, vmExpand, tableModel, requestState, index, cardModifier, flexItems, vmNav, configJson, 0f,
        )()
    } else {
        CommonFlexCard(cardModifier, vm, vm.views, clickable = false)
    }
}

/**
 * The Add buttons of the table [tableModel] itself (its Add actions not only for a row's cell): each appends
 * a new row (the addActions' params, else empty) through [ComposeTablesConvertActions2BtnGroupClosure5x2].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ComposeTableHeaderActions(vmExpand: FlexFormViewModel, viewModel: BaseViewModel?, tableModel: ModelFlex) {
    val context = LocalContext.current
    val gson = koinInject<Gson>()
    val sauryKeyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val actions = remember(tableModel) {
        mutableStateListOf<ModelGroupBtn>().apply {
            tableModel.actions?.filter { it.isTableAdd() }?.forEach { action ->
                add(
                    ModelGroupBtn(
                        btnType = ButtonType.AddTextBtn,
                        keyBtn = "AddArgs",
                        keyBtnFormatArgs = listOfNotNull(tableModel.keyTitle),
                        onClick = ComposeTablesConvertActions2BtnGroupClosure5x2(
                            action.name, scope, vmExpand, context, sauryKeyMap, gson, tableModel, action,
                            ComposeTablesConvertActions2BtnGroupClosure3, null, bringIntoViewRequester, viewModel,
                        ),
                    )
                )
            }
        }
    }
    ComposeTablesComposeTableCellFormClosure15x1(actions, tableModel, vmExpand.filteredItems.filterNotNull(), false, Modifier)()
}
