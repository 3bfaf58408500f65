/*
 * Recomputes a selection widget's filter rules and selected items once data fetching has finished,
 * then runs a flow that works on that selection. The invoke method first rebuilds the shared rules
 * list from the model's rules, dispatching each rule to a filter, select or selectSourceKey
 * handler. It then settles which list counts as selected, possibly rebuilding it from isSelected
 * flags. Finally it starts a flow whose producer runs on Dispatchers.Default and whose collector
 * gets the same allArrays and allValues sets. Any exception in these steps is caught by
 * runCatching and dropped.
 */
package com.vallalin.fdwork.compose.widget.handler

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.config_json.arrangeConfigMap
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.findConditionMatches
import com.vallalin.fdwork.template.config_json.getSwitchContent
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import network.ApiService
import app.usecase.FormViewModel

/**
 * A suspend function object taking a CoroutineScope; every input is held as a reference to shared
 * Compose state, so it reads current values when invoked.
 */
internal class SelectionHandlerRememberSelectionClosure8x1x1(
    private val fetchComplete: State<Boolean>,
    private val model: ModelFlex,
    private val rules: SnapshotStateList<Map<String, Any?>>,
    private val selectionDataSet: State<Set<Any?>?>,
    private val totalData: SnapshotStateList<Any?>,
    private val spinnerData: State<List<Any?>?>,
    private val gson: Gson,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val vmSelector: FormViewModel,
    private val initDelegate: State<Boolean>,
    private val linkKeys: SnapshotStateList<String>,
    private val recursiveParentId: MutableState<String?>,
    private val viewModel: BaseViewModel,
    private val api: ApiService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Nothing happens until fetching is done; a false value returns before rules is cleared,
        // so the previous rules stay.
        if (fetchComplete.value != true) return

        // These locals shadow the fields with the same references, so the code below reads no
        // differently.
        val model = model
        val rules = rules
        val selectionDataSet = selectionDataSet
        val totalData = totalData
        val spinnerData = spinnerData
        val gson = gson
        val context = context
        val sauryKeyMap = sauryKeyMap
        val vmSelector = vmSelector
        val initDelegate = initDelegate
        val linkKeys = linkKeys
        val recursiveParentId = recursiveParentId
        val viewModel = viewModel
        val api = api

        // The Result is discarded, so a throw in any handler or in the flow setup ends this run
        // quietly.
        runCatching {
            val selectSourceUrl = model.selectSourceUrl

            // 清空上次生成的规则
            rules.clear()

            // 遍历所有规则进行处理
            model.modelRules?.forEach { rule ->
                val ruleType = rule.type ?: return@forEach
                // Rules with a null type are skipped earlier, and types other than these three
                // fall through with no effect.
                when (ruleType) {
                    // 1. 处理过滤规则
                    "filter" -> {
                        // Adds zero or more entries to rules.
                        rule.handleRuleFilter(
                            model = model,
                            rules = rules,
                            gson = gson,
                            context = context,
                            sauryKeyMap = sauryKeyMap
                        )
                    }
                    // 2. 处理下拉联动规则
                    "select" -> {
                        rule.handleRuleSelect(
                            model = model,
                            gson = gson,
                            totalData = totalData,
                            spinnerData = spinnerData,
                            initDelegate = initDelegate,
                            vmSelector = vmSelector
                        )
                    }
                    // 3. 处理指定来源 Key 的联动
                    "selectSourceKey" -> {
                        rule.handleRuleSelectSourceKey(
                            model = model,
                            totalData = totalData,
                            vmSelector = vmSelector
                        )
                    }
                }
            }

            // 选中集合非空且关联 key 符合条件时使用选中集合，否则使用当前已选列表
            val selectionSet = selectionDataSet.value
            // A mutable holder handed to the flow producer, so the producer sees the list chosen
            // here, including any reset below.
            val selectedList = AtomicReference<MutableList<Any?>?>()
            selectedList.set(
                selectionSet?.takeIf {
                    // The selection set is used only if it is non-empty and linkKeys is empty or
                    // holds one key that equals keyOutput or appears in model.rules; any other
                    // case falls back to model.selectedList.
                    it.isNotEmpty() && (linkKeys.isEmpty() || (linkKeys.size == 1 &&
                            (linkKeys.first() == model.keyOutput ||
                                    linkKeys.any { key -> model.rules?.contains(key) == true })))
                }?.toMutableList() ?: model.selectedList
            )

            val currentSelected = selectedList.get()
            // The reset check is skipped only when selectionDataSet has a value and the chosen
            // list is not exactly one item. For example, a non-null set with two selected items
            // skips it, while a null set always reaches the check.
            val skipReset = (currentSelected.isNullOrEmpty() || currentSelected.size != 1) &&
                    selectionDataSet.value != null
            if (!skipReset) {
                // 单选类型的首个选中项没有有效 id 时，按 isSelected 标记重新生成已选列表
                val needsReset = when (model.selectType) {
                    "organizationCode", "comboBox", "organization", "employee" -> {
                        // Only the first item is checked, by converting it to an id for the
                        // current selectType.
                        val condition = selectedList.get()?.firstOrNull()?.convertToId(model.selectType)
                        !condition.isUsefulValue
                    }

                    else -> false
                }
                // Only the four single-choice types can trigger a reset; other types keep the
                // chosen list.
                if (needsReset) {
                    // Without a selectSourceKey the full data list is the source; with one, the
                    // spinner data is used instead.
                    val source = if (model.selectSourceKey.isNullOrEmpty()) totalData else spinnerData.value
                    // Items whose isSelected field is true become the new selection; an empty
                    // source or no flagged item gives null rather than an empty list.
                    model.selectedList = source?.ifEmpty { null }
                        ?.filter { it.getFieldValue("isSelected") == true }
                        ?.ifEmpty { null }
                        ?.toMutableList()
                    // The holder is updated so the flow producer reads the rebuilt list rather
                    // than the one chosen above.
                    selectedList.set(model.selectedList)
                }
            }

            // Linked sets drop duplicates and keep insertion order; the same instances go to the
            // producer and the collector.
            val allArrays = linkedSetOf<String>()
            val allValues = linkedSetOf<String>()
            val allSingleValues = mutableListOf<Any>()

            // conflate lets the collector skip intermediate values when it is slower than the
            // producer, and catch routes producer errors to the given handler.
            flow(
                SelectionHandlerRememberSelectionClosure8x1x1x1x5(
                    rules,
                    totalData,
                    spinnerData,
                    model,
                    selectSourceUrl,
                    vmSelector,
                    selectedList,
                    allArrays,
                    allSingleValues,
                    recursiveParentId,
                    viewModel,
                    api,
                    allValues
                )
            ).flowOn(Dispatchers.Default)
                .conflate()
                .catch(SelectionHandlerRememberSelectionClosure8x1x1x1x6(vmSelector))
                .collect(SelectionHandlerRememberSelectionClosure8x1x1x1x7(model, allArrays, vmSelector, allValues))
        }

    }

    /**
     * 处理规则：过滤规则。
     */
    private fun ModelConfigJsonRules.handleRuleFilter(
        model: ModelFlex,
        rules: SnapshotStateList<Map<String, Any?>>,
        gson: Gson,
        context: Context,
        sauryKeyMap: HashMap<String, String>
    ) {
        // A rule without a condition adds nothing.
        val currentCondition = condition ?: return
        // A leading bracket marks a JSON array of filters, each turned into its own rule; any
        // other condition is treated as one object.
        if (currentCondition.startsWith("[")) {
            // 处理条件为数组的情况
            arrangeConfigString(
                data = currentCondition,
                configJsonMap = model.configJsonMap
            )?.let { configJsonConfigMapString ->

                runCatching {
                    // Malformed JSON gives null here, so the rule adds nothing instead of
                    // throwing.
                    gson.fromJson(
                        configJsonConfigMapString,
                        List::class.java
                    )
                }.getOrNull()?.let { configJsonConfigMap ->
                    configJsonConfigMap.forEach { configJsonConfigMapItem: Any? ->
                        // 每一个过滤器转为一条规则
                        (configJsonConfigMapItem as? Map<*, *>)?.let { castedMapItem ->
                            castedMapItem.entries.forEach { (mapKey, mapValue) ->
                                if (mapValue.getFieldValue("\$switch") != null) {
                                    // A value holding a $switch field is replaced in place by its
                                    // JSON text before the item is arranged.
                                    configJsonConfigMapItem.setFieldValue(
                                        key = mapKey.toString(),
                                        value = gson.toJson(mapValue)
                                    )
                                }
                            }
                        }

                        // Only non-null results are added, so a filter that arranges to nothing is
                        // dropped.
                        arrangeConfigMap(
                            data = configJsonConfigMapItem as Map<String, Any?>,
                            configJsonMap = model.configJsonMap,
                            gson = gson,
                            context = context,
                            saurySrcIdKeyMap = sauryKeyMap
                        )?.let { rules.add(it) }
                    }
                }
            }
        } else {
            // 处理条件为单个对象的情况
            arrangeConfigModel(
                data = currentCondition,
                gson = gson,
                configJsonMap = model.globalMap
            )?.let { rules.add(it) }
        }
    }

    /**
     * 处理规则：下拉联动。
     */
    private suspend fun ModelConfigJsonRules.handleRuleSelect(
        model: ModelFlex,
        gson: Gson,
        totalData: SnapshotStateList<Any?>,
        spinnerData: State<List<Any?>?>,
        initDelegate: State<Boolean>,
        vmSelector: FormViewModel,
    ) {
        // A $switch condition picks an item by id; otherwise the condition filters the full data
        // list.
        if (condition?.contains("\$switch") == true) {
            // Re-reading the property into a local gives a non-null value for the calls below.
            val currentCondition = condition ?: return
            // A parse failure leaves the selection untouched.
            runCatching {
                gson.fromJson(
                    currentCondition,
                    List::class.java
                )
            }.getOrNull()?.let { switchRaw ->
                switchRaw.forEach { mapItem ->
                    (mapItem as? Map<*, *>)?.let { castMapItem ->
                        castMapItem.entries.forEach { (conditionKey, conditionValue) ->
                            val switchJson = conditionKey.getSwitchContent(
                                configJsonMapCondition = conditionValue,
                                configJsonMap = model.configJsonMap
                            )
                            // Entries whose switch content resolves to null are ignored.
                            if (switchJson != null) {
                                // 优先在全量数据中查找，为空时使用下拉数据
                                val switchTotals = totalData.ifEmpty { null } ?: spinnerData.value
                                // Full data is searched first; only when it is empty are the
                                // spinner items used.
                                switchTotals?.firstOrNull {
                                    // Items match by string form, so an id of 5 matches switch
                                    // content whose toString is "5".
                                    it.convertToId(model.selectType) == switchJson.toString()
                                }?.let { matchedItem ->
                                    withContext(
                                        Dispatchers.IO,
                                        SelectionHandlerRememberSelectionClosure8x1x1x1x1x2x3x1(
                                            vmSelector,
                                            matchedItem,
                                            switchJson
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else if (model.selectedList.isNullOrEmpty() && initDelegate.value != true) {
            // 未选中且未初始化时，按条件筛选全量数据
            condition?.let { selectCondition ->
                val newTotalData = totalData.filterIndexed { index, item ->
                    configJsonConditionMatches(
                        condition = selectCondition,
                        data = item as? MutableMap<String, Any?>,
                        configJsonMap = model.configJsonMap,
                        index = index
                    )
                }
                // Runs the given block on Dispatchers.IO with the filtered list; items that are
                // not maps are passed to the matcher as null data.
                withContext(
                    Dispatchers.IO,
                    SelectionHandlerRememberSelectionClosure8x1x1x1x1x4x1(newTotalData, model, vmSelector)
                )
            }
        }
    }

    /**
     * 处理规则：指定源 Key 联动。
     */
    private suspend fun ModelConfigJsonRules.handleRuleSelectSourceKey(
        model: ModelFlex,
        totalData: SnapshotStateList<Any?>,
        vmSelector: FormViewModel
    ) {
        // 仅在条件与 info 数据匹配时使用该来源 key
        val keySource = selectSourceKey?.takeIf {
            // The source key applies only when the rule has a condition that matches the info map
            // in configJsonMap; otherwise the handler returns.
            val currentCondition = condition
            currentCondition != null && findConditionMatches(
                currentCondition,
                model.configJsonMap?.get("info") as? MutableMap<String, Any?>,
                model.configJsonMap
            )
        } ?: return
        // The list is looked up by that key anywhere under the info entry.
        model.configJsonMap?.get("info").let { configJsonMap ->
            val selectSourceList = configJsonMap.findMapRecursive(
                key = keySource
            )
            // 来源数据与当前全量数据不同时替换并通知
            if (selectSourceList is List<*> &&
                !arrayOf(selectSourceList.toTypedArray()).contentDeepEquals(arrayOf(totalData.toTypedArray()))
            ) {
                // Each source is wrapped in a one-element array so contentDeepEquals compares the
                // two lists item by item; equal contents, such as [a, b] against [a, b], leave
                // totalData and the IO block untouched.
                totalData.clear()
                totalData.addAll(selectSourceList)
                // Runs on Dispatchers.IO after totalData already holds the new items.
                withContext(
                    Dispatchers.IO,
                    SelectionHandlerRememberSelectionClosure8x1x1x1x1x6x1x1(selectSourceList, vmSelector, model)
                )
            }
        }
    }
}
