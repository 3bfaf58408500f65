/*
 * Handles a table toolbar button press: "Add" enters selection mode, builds a new row, appends it
 * to the form view model's filtered items and then scrolls the list toward the expanded entry,
 * while every other action name goes to doAction. The class is a no-argument function, so invoking
 * it runs handleAction. appendItem shares state with the view model, rewriting filteredItems and
 * adding the new row's key to selectedSet. The scroll runs in scopeFocus after a delay, so it
 * starts after the synchronous append has finished.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.table

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigMap
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger
import app.usecase.FlexFormViewModel

internal class ComposeTablesConvertActions2BtnGroupClosure5x2(
    private val actionName: String?, // 动作名称（如 Add、Delete等）
    private val scopeFocus: CoroutineScope?, // 协程作用域，用于异步操作
    private val vmExpand: FlexFormViewModel, // 表单ViewModel
    private val context: Context, // 上下文
    private val sauryKeyMap: HashMap<String, String>, // SAURY参数Map
    private val gson: Gson, // JSON 解析
    private val tableModel: ModelFlex?, // 表格模型
    private val action: ResponseAction, // 当前动作
    private val doAction: (ResponseAction) -> Unit, // 动作执行函数
    private val listState: LazyListState?, // 列表状态
    private val bringIntoViewRequester: BringIntoViewRequester?, // 视图滚动请求器
    private val viewModel: BaseViewModel? // 主ViewModel
) : () -> Unit {
    override fun invoke() {
        handleAction()
    }

    fun handleAction() {
        when (actionName) {
            "Add" -> {
                scopeFocus?.launch {
                    bringIntoViewRequester?.bringIntoView()
                }
                vmExpand.isSelectionMode.set(true) // 进入选择模式
                // Regex matches the whole string, so "cardList" goes to doAction, while "listcard"
                // or a null tableType (read as "") builds a row here.
                if (tableModel?.tableType.orEmpty() matches Regex("card.*")) {
                    doAction(action)
                } else {
                    val addActions = tableModel?.addActions
                    if (!addActions.isNullOrEmpty()) {
                        if (addActions.size == 1) {
                            val params = addActions.first().params
                            // A null params value, or JSON that Gson cannot parse, gives a null
                            // configMap, which appends an empty row.
                            val configMap = params?.let { json ->
                                runCatching { gson.fromJson(json, Map::class.java) }.getOrNull()
                            }
                            if (configMap == null) {
                                appendItem(HashMap<String?, Any?>())
                            } else {
                                // tableModel is non-null here because addActions was read from it.
                                // When arrangeConfigMap returns null, no row is appended.
                                @Suppress("UNCHECKED_CAST")
                                arrangeConfigMap(
                                    configMap as MutableMap<String, Any?>,
                                    tableModel!!.configJsonMap,
                                    gson = gson,
                                    context = context,
                                    sauryKeyMap = sauryKeyMap
                                )?.let { map ->
                                    appendItem(HashMap(map))
                                }
                            }
                        }
                    } else {
                        appendItem(HashMap<String?, Any?>())
                    }
                }
                listState?.let { state ->
                    scopeFocus?.launch {
                        // Waits before looking up the index, giving the list time to show the
                        // appended row.
                        delay(1000L)
                        val model = viewModel ?: return@launch
                        val position = model.findExpandIndex(initKeyExpand(tableModel))
                        Logger.log("scroll to position ================== $position")
                        // 持续滚动，直到目标项成为第一个可见项
                        while (state.firstVisibleItemIndex != position) {
                            state.scrollToItem(position)
                            delay(100)
                            // Stops when the target is still below the first visible item but the
                            // list cannot scroll any further, for example when the target is among
                            // the last rows. Without this check the loop would never end.
                            if (state.firstVisibleItemIndex < position && !state.canScrollForward) break
                        }
                    }
                }
            }

            "Delete" -> doAction(action)
            // Default Action：默认行为
            else -> doAction(action)
        }
    }

    // Appends the item to the list and marks its key (or its new position) as selected.
    private fun appendItem(item: HashMap<*, *>) {
        val selectedSet = vmExpand.selectedSet
        val listItem = vmExpand.filteredItems
        val newTempList = ArrayList<Any?>()
        newTempList.addAll(listItem)
        if (item is Collection<*>) newTempList.addAll(item) else newTempList.add(item)
        val size = listItem.size
        // Keys are tried in order, with the null key first. The first key whose value is a
        // non-empty string becomes the selection value.
        val keys = listOf(null, "id", "hash", "value")
        if (item !is Collection<*>) {
            // Example: {"id": 7} selects "7", while an empty row appended to 3 existing items
            // selects "3", its new index.
            val value = keys.firstOrNull { key ->
                !item[key]?.toString().isNullOrEmpty()
            }?.let { key ->
                item[key]?.toString()
            } ?: size.toString()
            // A null selectedSet value leaves the selection unchanged. Otherwise a copied set with
            // the new value is published through set.
            selectedSet.value?.toMutableSet()?.let { set ->
                set.add(value)
                selectedSet.set(set)
            }
        } else {
            val conditions = (item as Iterable<*>).mapNotNull { element ->
                when (element) {
                    is ResponseAction -> element.condition
                    is Map<*, *> -> keys.firstOrNull { key ->
                        !element[key]?.toString().isNullOrEmpty()
                    }?.let { key ->
                        element[key]?.toString()
                    }
                    else -> null
                }
            }
            selectedSet.value?.toMutableSet()?.let { set ->
                set.addAll(conditions)
                selectedSet.set(set)
            }
        }
        // The combined list is built before clearing because listItem is the same list that was
        // copied into newTempList.
        listItem.clear()
        listItem.addAll(newTempList)
    }
}
