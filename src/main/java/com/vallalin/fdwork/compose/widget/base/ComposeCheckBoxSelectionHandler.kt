/*
 * Reacts to a checkbox toggle by rebuilding the selection of items and their key strings, then
 * storing both in the model and the view model. The invoke method reads the previous selection
 * from the two State sets and either merges it or replaces it, depending on singleSelection.
 * conditionOf supplies each item's key, from a ResponseAction's condition or from map fields
 * chosen by selectType through the three lookup helpers. Nothing changes while the handler is
 * disabled.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FormViewModel as j_2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

/**
 * 默认 CheckBox 选择处理器
 */
class ComposeCheckBoxSelectionHandler(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val vmSelector: j_2,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectionDataSet: State<Set<Any?>?>,
    private val selectionIdSet: State<Set<Any?>?>,
    private val element: Any?,
    private val uniqueSelection: ModelConfigJsonRules?,
    private val id: String
) : (Boolean) -> Unit {

    /**
     * Implements the function type, so an instance can be passed directly as the checkbox change
     * callback.
     */
    override fun invoke(isChecked: Boolean) {
        //执行动作
        if (enabled) {
            checkStatus.value = isChecked
            // Reads the value back from the state, so the later steps use what checkStatus
            // actually holds.
            val isChecked = checkStatus.value

            // A missing previous selection counts as empty.
            val oldDataSet = selectionDataSet.value ?: mutableSetOf()
            val oldIdSet = selectionIdSet.value ?: mutableSetOf()
            val newDataSet = mutableSetOf<Any?>()
            val newIdSet = mutableSetOf<Any?>()

            // Single mode discards the old selection: checking leaves only this element, and
            // unchecking leaves nothing.
            if (singleSelection) {
                if (isChecked) {
                    newDataSet.add(element)
                    conditionOf(element, model.selectType)?.let(newIdSet::add)
                }
            } else {
                if (isChecked) {
                    newDataSet.addAll(oldDataSet)
                    newDataSet.add(element)
                    newIdSet.addAll(oldIdSet)
                    conditionOf(element, model.selectType)?.let(newIdSet::add)
                } else {
                    // Removes every previous item whose key equals this element's key, so when
                    // that key is null, all items without a key are dropped too.
                    val targetCondition = conditionOf(element, model.selectType)
                    val filteredData = oldDataSet.filter { candidate ->
                        conditionOf(candidate, model.selectType) != targetCondition
                    }
                    newDataSet.addAll(filteredData)
                    newIdSet.addAll(oldIdSet)
                    // Only a non-null key is removed from the id set.
                    targetCondition?.let(newIdSet::remove)
                }
            }

            val uniqueCondition = uniqueSelection?.condition
            // An empty or absent rule condition never triggers the unique branch.
            val hasUniqueSelection = !uniqueCondition.isNullOrEmpty() && newIdSet.contains(uniqueCondition)

            // When the rule's condition is among the selected keys, the selection collapses to
            // this element alone, with the handler's id as its only key instead of the element's
            // key.
            if (hasUniqueSelection) {
                model.selectedList = mutableListOf(element)
                vmSelector.setSelection(
                    mutableSetOf(element),
                    mutableSetOf(id.toString())
                )
            } else {
                model.selectedList = newDataSet.toMutableList()
                // Keys are converted to strings and null ones dropped, and the LinkedHashSet keeps
                // insertion order.
                vmSelector.setSelection(newDataSet, newIdSet.mapNotNullTo(LinkedHashSet()) { it?.toString() })
            }
        }
    }

    private fun conditionOf(item: Any?, selectType: String?): String? {
        // An item that is neither a ResponseAction nor a map has no key, so it never enters the id
        // set.
        return when (item) {
            is ResponseAction -> item.condition
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val map = item as Map<Any?, Any?>
                // Each selectType picks its own key fields; for example, polymerizationFlowState
                // with value 3 and name Open gives "3, Open", and a missing field appears as the
                // text null.
                when (selectType) {
                    "comboBox" -> firstNonEmpty(map, arrayOf("value", "id"))
                    "hourPay" -> listOf("rate").joinToString { map[it].toString() }
                    "currency" -> firstNonEmpty(map, arrayOf("code", "value", "id"))
                    "actions" -> firstNonEmpty(map, arrayOf("name", "value"))
                    "polymerizationFlowState" -> listOf("value", "name").joinToString { map[it].toString() }
                    "entityNames" -> firstNonEmpty(map, arrayOf("id", "name"))
                    "organization" -> firstNonEmpty(map, arrayOf("id", "officeId"))
                    "employee" -> firstUseful(map, arrayOf("userId", "id"))
                    "caseSerialId" -> singleValue(map, "sequenceNumber")
                    "actualControllers" -> item.toString()
                    "caseContractList" -> singleValue(map, "id")
                    "case" -> singleValue(map, "id")
                    "nickName" -> singleValue(map, "id")
                    "invoiceCaseClient" -> singleValue(map, "id")
                    // the null key is looked up before the usual id keys
                    else -> firstNonEmpty(map, arrayOf(null, "id", "hash", "value"))
                }
            }
            else -> null
        }
    }

    /**
     * Returns the field as text, treating an absent field or empty text as no key.
     */
    private fun singleValue(map: Map<Any?, Any?>, key: String): String? {
        val value = map[key]?.toString()
        return if (value.isNullOrEmpty()) null else value
    }

    /**
     * Tries the keys in order and returns the first non-empty text; for currency with code "" and
     * value "USD", the result is "USD".
     */
    private fun firstNonEmpty(map: Map<Any?, Any?>, keys: Array<out String?>): String? {
        keys.forEach { key ->
            val value = map[key]?.toString()
            if (!value.isNullOrEmpty()) {
                return value
            }
        }
        return null
    }

    /**
     * Only String, Int, Long and Double values are tested with isUsefulValue, and any other type
     * is skipped even if present; the first key whose value passes wins.
     */
    private fun firstUseful(map: Map<Any?, Any?>, keys: Array<String>): String? {
        keys.forEach { key ->
            val useful = when (val value = map[key]) {
                is String -> value.isUsefulValue()
                is Int -> value.isUsefulValue()
                is Long -> value.isUsefulValue()
                is Double -> value.isUsefulValue()
                else -> false
            }
            if (useful) {
                return map[key]?.toString()
            }
        }
        return null
    }

}
