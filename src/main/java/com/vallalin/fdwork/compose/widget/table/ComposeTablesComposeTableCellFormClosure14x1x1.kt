/*
 * Suspend closure that rebuilds the action buttons of one table cell from the table model's
 * actions and the current row data. It reads the row from requestData once and derives a row key.
 * It keeps only the actions shown in cells, applying extra checks for Delete and Edit. Each kept
 * action becomes a ModelGroupBtn whose click handler is a separate closure that carries the
 * constructor's dependencies. The new buttons then replace the contents of the shared actions
 * list.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.table

import android.content.Context
import api.ApiService
import enums.ButtonType
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.findConditionMatches
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import app.config.form.ConfigFormModel
import com.google.gson.Gson as JsonParser
import androidx.compose.foundation.lazy.LazyListState as CardInnerModel
import app.form.ComposeNavigator
import androidx.compose.foundation.relocation.BringIntoViewRequester
import app.actionflow.ActionRequestRunner
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import app.usecase.FlexFormViewModel

/**
 * Apart from requestData, tableModel, vmExpand and actions, every constructor value is only held
 * so it can be handed on to each button's click closure.
 */
internal class ComposeTablesComposeTableCellFormClosure14x1x1(
    private val requestData: State<Map<*, *>?>,
    private val infoViewModel: BaseViewModel,
    private val tableModel: ModelFlex?,
    private val vmExpand: FlexFormViewModel,
    private val gson: JsonParser,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val scopeFocus: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val listState: CardInnerModel?,
    private val scopeDoAction: CoroutineScope,
    private val vmSubExpand: FlexFormViewModel,
    private val vmNav: ComposeNavigator?,
    private val modelAlertDialog: ModelAlertDialog,
    private val api: ApiService,
    private val redirectPreviewConfigJson: ModelConfigJson?,
    private val getRequestData: () -> Map<String, Any?>,
    private val redirectPreviewPath: String?,
    private val redirectEditConfigJson: ModelConfigJson?,
    private val redirectEditPath: String?,
    private val repoModel: ActionRequestRunner,
    private val vm: ConfigFormModel,
    private val requestParams: Map<String, Any?>?,
    private val index: Int,
    private val actions: MutableItemList<ModelGroupBtn>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both the row key and the delete condition check use this one snapshot of the row. For
        // example, {"id": "", "hash": "ab"} gives the key "ab", and a ResponseAction gives its
        // condition.
        val map = requestData.value

        // Key of the current row: the first non-empty of its id, hash or value
        val str = when (val data = map as Any?) {
            is ResponseAction -> data.condition
            is Map<*, *> -> arrayOf(null, "id", "hash", "value")
                .firstOrNull { key -> !data[key]?.toString().isNullOrEmpty() }
                ?.let { key -> data[key]?.toString() }

            else -> null
        }

        // Only actions meant for table cells are turned into buttons
        val btns = tableModel?.actions?.filter { action ->
            val name = action.name
            // Regex.matches needs the whole name to match, so only names exactly "Delete" or
            // "Edit" get the extra checks. Every other action only needs actionTableType "cell" or
            // "both".
            when {
                Regex("Delete").matches(name.orEmpty()) -> {
                    // An empty deleteCondition counts as no condition, so it never hides the
                    // button.
                    val condition = tableModel.deleteCondition?.takeIf { it.isNotEmpty() }
                    // Delete is kept when there is no row, no condition, or the condition matches
                    // the row. If a condition is set and the row fails it, the button is dropped.
                    action.actionTableType.let { it == "cell" || it == "both" } &&
                            !(map != null && condition != null && !findConditionMatches(condition, map as Map<String, Any?>))
                }

                // A null selectedSet leaves Edit governed only by its table type.
                Regex("Edit").matches(name.orEmpty()) -> action.actionTableType
                    .let { it == "cell" || it == "both" } && (vmExpand.selectedSet.value?.let {
                    // When a selection exists, Edit stays if selection edits are allowed or the
                    // row key is selected. For example, with the set {"7"} and selectionEditable
                    // false, row "7" keeps Edit and row "8" loses it.
                    tableModel.selectionEditable || it.contains(str)
                } ?: true)

                else -> action.actionTableType == "cell" || action.actionTableType == "both"
            }
        }?.mapTo(mutableListOf<ModelGroupBtn>()) { action ->
            val name = action.name

            // Only "Add" uses a different label key; every other button uses its action name.
            val title = when (name) {
                "Add" -> "AddArgs"
                else -> name
            }

            val type = when(name) {
                "Add" -> ButtonType.AddTextBtn
                else -> ButtonType.StrokeBtn
            }

            val params = when {
                // For Add, the table's keyTitle becomes the only format argument, and formatArgs
                // is split only when keyTitle is null. The result may be null when splitting
                // yields nothing.
                name == "Add" -> tableModel.keyTitle?.let { mutableListOf(it) } ?: action.formatArgs
                    .splitClearSpace()
                    ?.toMutableList()
                else -> action.formatArgs
                    .splitClearSpace()
                    ?.toMutableList()
            }

            // Each button's click closure gets that button's own name and action together with the
            // shared dependencies and index.
            ModelGroupBtn(
                btnType = type,
                keyBtn = title,
                keyBtnFormatArgs = params,
                onClick = ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1(
                    name,
                    scopeFocus,
                    vmExpand,
                    context,
                    sauryKeyMap,
                    gson,
                    tableModel,
                    action,
                    listState,
                    bringIntoViewRequester,
                    infoViewModel,
                    scopeDoAction,
                    vmSubExpand,
                    context,
                    sauryKeyMap,
                    gson,
                    tableModel,
                    vmNav,
                    modelAlertDialog,
                    api,
                    redirectPreviewConfigJson,
                    getRequestData,
                    redirectPreviewPath,
                    redirectEditConfigJson,
                    redirectEditPath,
                    repoModel,
                    vm,
                    requestParams,
                    vmExpand,
                    index,
                ),
            )
        }

        // If tableModel or its actions is null, the list is left as it was. An empty filter result
        // clears it.
        btns?.let {
            // Clearing and then adding makes the snapshot list hold exactly the new buttons, and
            // Compose readers of it recompose.
            actions.clear()
            actions.addAll(it)
        }
    }
}
