/*
 * Handles a click on a table header button. When the constructor's name is exactly "Add", it turns
 * on selection mode, then either runs the card-table action dispatch or appends a new row to the
 * view model's filtered items and adds that row's id to the selected set. Any other name goes
 * straight to the action dispatch. The dispatch, keyed on the response action's name, redirects to
 * a configured form for "Add", does nothing for "Upload", and otherwise prepares spinner params
 * and sets a shared bottom-sheet flag. In the "Add" path, coroutines are launched on the given
 * scope before and after the row work.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.relocation.BringIntoViewRequester as b_2
import androidx.compose.runtime.MutableState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2
import com.google.gson.Gson as p_2
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState as CardInnerModel
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigMap
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import app.form.ComposeNavigator
import action.ActionList

/**
 * Passed as one header button's click callback and holds everything it needs; invoke reads the
 * MutableState values at click time, so it sees their latest contents.
 */
class ComposeTablesComposeTableHeaderInvokeLambdaLambdaInlinedConvertActions2BtnGroupDefaultClosure1x39x38x1(
    private val actionName: String?,
    private val scopeFocus: E_2?,
    private val vmExpand: FlexFormViewModel,
    private val context: Context?,
    private val sauryKeyMap: HashMap<String, String>?,
    private val gson: p_2,
    private val tableModel: ModelFlex?,
    private val action: ResponseAction,
    private val listState: CardInnerModel?,
    private val bringIntoViewRequester: b_2,
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator?,
    private val inlinedTableModel: ModelFlex?,
    private val redirectEditPath: String?,
    private val inlinedGson: p_2,
    private val redirectEditConfigJson: o0_2<ModelConfigJson?>,
    private val expandBottomSheet: o0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Exact, case-sensitive comparison on the constructor's name; the inner branches test
        // action.name instead, which may differ from it.
        if (actionName == "Add") {
            // Launched first, so it is queued on the scope before the row or navigation work
            // below; nothing is launched when the scope is null.
            scopeFocus?.launch(
                block = ComposeTablesComposeTableHeaderInvokeLambdaLambdaInlinedConvertActions2BtnGroupDefaultClosure1x39x38x1x1(
                    bringIntoViewRequester
                )
            )

            // Set on every Add path, the card branch included.
            vmExpand.isSelectionMode.update(true)
            val tableType = tableModel?.tableType
            val tableCard = "card.*"
            // Card tables open the add form or a selection sheet; other tables append a new row
            if (Regex(tableCard).matches(tableType.orEmpty())) {
                // Shadows the constructor's actionName; from here on the response action's own
                // name decides.
                val actionName = action.name
                when {
                    // Whole-string match: only exactly "Add" counts, not "AddRow".
                    Regex("Add").matches(actionName.orEmpty()) -> {
                        if (vmNav != null) {
                            val keyRedirect = inlinedTableModel?.keyPermission
                            // Written to the entry that is current before startConfigJsonRedirect
                            // runs; without a navigator this is skipped, but the redirect call
                            // below still happens.
                            vmNav.navController.currentBackStackEntry?.savedStateHandle?.set("composeBackStackTarget", keyRedirect)
                        }

                        // The config comes from state as it stands at click time.
                        startConfigJsonRedirect(
                            params = inlinedTableModel?.redirectFormParams,
                            configJsonMap = inlinedTableModel?.configJsonMap,
                            vmNav = vmNav,
                            config = redirectEditConfigJson.value,
                            redirectPath = redirectEditPath,
                            gson = inlinedGson
                        )
                    }

                    Regex("Upload").matches(actionName.orEmpty()) -> {
                        // Nothing to do for uploads
                    }

                    else -> {
                        val modelSelectParams = inlinedTableModel?.modelSelectParams
                        // A fresh HashMap copy is handed on instead of the model's own map;
                        // missing params stay null.
                        val selectParams = if (modelSelectParams != null) HashMap(modelSelectParams) else null
                        val fetchSpinnerMap = arrangeConfigMap(
                            selectParams,
                            inlinedTableModel?.configJsonMap
                        )
                        // Stored on the table model before the sheet flag is set.
                        inlinedTableModel?.fetchSpinner = fetchSpinnerMap
                        expandBottomSheet.value = true
                    }
                }
            } else {
                val actionList = tableModel?.addActions
                val currentSet = vmExpand.selectedSet
                val currentItems = vmExpand.filteredItems
                // With no add actions configured, an empty map becomes the new row.
                if (actionList.isNullOrEmpty()) {
                    appendItem(currentItems, HashMap<Any, Any>(), currentSet)
                } else {
                    // Only a single add action is handled; with two or more, nothing is appended,
                    // though selection mode and the scroll launch still run.
                    when(actionList.size) {
                        1 -> {
                            // A JSON parse failure or a non-map result both give null through
                            // runCatching and the safe cast, and that falls back to an empty row.
                            val params = actionList.first().params?.let { it1 -> runCatching { gson.fromJson(it1, Map::class.java) as? Map<Any, Any> }.getOrNull() }
                            if (params == null) {
                                appendItem(currentItems, HashMap<Any, Any>(), currentSet)
                            } else {
                                val result = arrangeConfigMap(
                                    current = params as MutableMap<String, Any?>,
                                    configMap = tableModel?.configJsonMap,
                                    context = context,
                                    sauryKeyMap = sauryKeyMap,
                                    gson = gson
                                )

                                // A null result appends nothing.
                                result?.let { map ->
                                    appendItem(currentItems, HashMap(map), currentSet)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }

            // Runs only when a list state exists, and only after the items have been replaced.
            listState?.let { state ->
                scopeFocus?.launch(
                    block = ComposeTablesComposeTableHeaderInvokeLambdaLambdaInlinedConvertActions2BtnGroupDefaultClosure1x39x38x1x2(
                        viewModel,
                        tableModel,
                        state
                    )
                )

            }
        } else {
            // Any constructor name other than "Add" skips selection mode and row handling and only
            // runs the action dispatch.
            val actionName = action.name
            when {
                Regex("Add").matches(actionName.orEmpty()) -> {
                    if (vmNav != null) {
                        val keyRedirect = inlinedTableModel?.keyPermission
                        vmNav.navController.currentBackStackEntry?.savedStateHandle?.set("composeBackStackTarget", keyRedirect)
                    }

                    startConfigJsonRedirect(
                        params = inlinedTableModel?.redirectFormParams,
                        configJsonMap = inlinedTableModel?.configJsonMap,
                        vmNav = vmNav,
                        config = redirectEditConfigJson.value,
                        redirectPath = redirectEditPath,
                        gson = inlinedGson
                    )
                }

                Regex("Upload").matches(actionName.orEmpty()) -> {
                    // Nothing to do for uploads
                }

                else -> {
                    val modelSelectParams = inlinedTableModel?.modelSelectParams
                    val selectParams = if (modelSelectParams != null) HashMap(modelSelectParams) else null
                    val fetchSpinnerMap = arrangeConfigMap(
                        selectParams,
                        inlinedTableModel?.configJsonMap
                    )
                    inlinedTableModel?.fetchSpinner = fetchSpinnerMap
                    expandBottomSheet.value = true
                }
            }
        }
    }

    /**
     * Builds a copy of the rows plus the new item (or every element of a collection), adds the new
     * ids to the selection, then swaps the rows in place. Example: three rows and an empty map
     * give four rows, and "3" is added to the selection because the map has no key.
     */
    private fun appendItem(
        items: MutableItemList<Any?>,
        item: Any,
        selection: ActionList<MutableSet<Any?>>
    ) {
        val newItems = ArrayList(items).apply {
            if (item is Collection<*>) {
                addAll(item)
            } else {
                add(item)
            }
        }

        val oldSize = items.size
        // If the selection has no current value, newSet stays null and the selection is left as it
        // is.
        val selected = selection.currentValue()
        val newSet: MutableSet<Any?>?

        if (item !is Collection<*>) {
            val newItem = item as Map<String, Any>
            // Falls back to the row position when the item carries no usable key
            val newItemId = keyOf(newItem)?.let { key -> newItem[key]?.toString() }
                ?: oldSize.toString()

            // toMutableSet copies, so the set held by the selection is not mutated before update.
            newSet = selected?.toMutableSet()?.apply {
                add(newItemId)
            }
        } else {
            // ResponseAction entries give their condition, maps give their key value, and anything
            // else gives no id.
            val conditionOf: (Any?) -> String? = {
                when (it) {
                    is ResponseAction -> it.condition
                    is Map<*, *> -> {
                        it as Map<String, Any>
                        keyOf(it)?.let { key -> it[key]?.toString() }
                    }
                    else -> null
                }
            }
            // mapNotNull drops entries without an id, so they are appended but never selected.
            val newKeys = item.mapNotNull {
                conditionOf(it)
            }
            newSet = selected?.toMutableSet()?.apply{
                 addAll(newKeys)
            }
        }
        if (newSet != null) {
            selection.update(newSet)
        }

        // clear then addAll mutates the same snapshot list the view model holds, so its reference
        // stays the same while the contents change.
        items.clear()
        items.addAll(newItems)
    }

    // First key whose value is not empty
    private fun keyOf(map: Map<String, Any>): String? {
        val keys = listOf(
            null,
            "id",
            "hash",
            "value",
        )
        return keys.firstOrNull {
            !map[it]?.toString().isNullOrEmpty()
        }
    }

}
