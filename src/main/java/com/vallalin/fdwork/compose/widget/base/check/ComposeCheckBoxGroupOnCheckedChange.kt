/*
 * Handles a checkbox toggle inside a grouped selection by rebuilding the set of selected elements
 * and the matching set of identifiers, then writing both to the view model and to
 * model.selectedList. invoke stores the new checked state, reads it back, and builds the next sets
 * from the current ones. Single selection keeps only this element, and multi-selection adds it or
 * drops every element that shares its identifier. Identifiers come from conditionOf, which picks
 * map keys according to model.selectType. When a configured unique condition appears among the
 * identifiers, the result is narrowed to this single element.
 */
package com.vallalin.fdwork.compose.widget.base.check

import R.o0_2
import R.o1_2

import app.usecase.FormViewModel

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

class ComposeCheckBoxGroupOnCheckedChange(
    private val enabled: Boolean,
    private val checkStatus: o0_2<Boolean>,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectionDataSet: o1_2<Set<Any>?>,
    private val selectionIdSet: o1_2<Set<Any>?>,
    private val element: Any,
    private val uniqueSelection: ModelConfigJsonRules?,
    private val id: String?,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // A disabled box ignores the toggle, so neither the check status nor the selection
        // changes.
        if (!enabled) return
        setCheckStatus(checkStatus, checked)
        // The branch below follows the value read back from checkStatus after setting it, not the
        // raw argument.
        val ifChecked = getCheckStatus(checkStatus)
        val currentData = (selectionDataSet.value ?: mutableSetOf())
        val currentId = (selectionIdSet.value ?: mutableSetOf())

        val nextData = mutableSetOf<Any>()
        val nextId = mutableSetOf<Any>()

        // In single mode an unchecked box leaves both sets empty, which clears the selection.
        if (singleSelection) {
            if (ifChecked) {
                nextData.add(element)
                conditionOf(element, model.selectType)?.let { nextId.add(it) }
            }
        } else {
            if (ifChecked) {
                nextData.addAll(currentData)
                nextData.add(element)
                nextId.addAll(currentId)
                conditionOf(element, model.selectType)?.let { nextId.add(it) }
            } else {
                // Removal compares identifiers, not element equality. With selectType "case",
                // unchecking {id: 7} drops every stored map whose id gives "7". A null identifier
                // removes all elements whose identifier is also null.
                val currentToRemove = conditionOf(element, model.selectType)
                nextData.addAll(currentData.filterNot {
                    conditionOf(it, model.selectType) == currentToRemove
                })
                nextId.addAll(currentId)
                currentToRemove?.let { nextId.remove(it) }
            }
        }

        val uniqueCondition = uniqueSelection?.condition
        // When nextId contains the unique condition, the selection narrows to this element alone,
        // and its id set holds id.toString(), which is "null" when id is null.
        if (!uniqueCondition.isNullOrEmpty() && nextId.contains(uniqueCondition)) {
            model.selectedList = mutableListOf(element)
            vmSelector.setSelection(
                dataSet = mutableSetOf<Any>(element),
                idSet = mutableSetOf<Any>(id.toString())
            )
            return
        }

        model.selectedList = nextData.toMutableList()
        vmSelector.setSelection(
            dataSet = nextData,
            idSet = nextId
        )
    }

    // Resolves the identifying value of a selection element according to the select type
    private fun conditionOf(element: Any?, selectType: String?): String? {
        // A ResponseAction uses its own condition whatever the select type. Elements that are
        // neither actions nor maps yield null.
        if (element is ResponseAction) return element.condition
        if (element is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val map = element as? Map<String, Any?> ?: return null
            return when (selectType) {
                "caseContractList", "nickName", "case", "invoiceCaseClient" ->
                    firstNonEmpty(map, listOf("id"))
                "caseSerialId" -> firstNonEmpty(map, listOf("sequenceNumber"))
                "actions" -> firstNonEmpty(map, listOf("name", "value"))
                "comboBox" -> firstNonEmpty(map, listOf("value", "id"))
                "currency" -> firstNonEmpty(map, listOf("code", "value", "id"))
                "organization" -> firstNonEmpty(map, listOf("id", "officeId"))
                "employee" -> firstUseful(map, listOf("userId", "id"))
                "entityNames" -> firstNonEmpty(map, listOf("id", "name"))
                "enum" -> arrayOf("key").joinToString { map[it]?.toString().orEmpty() }
                "hourPay" -> arrayOf("rate").joinToString { map[it]?.toString().orEmpty() }
                "polymerizationFlowState" -> arrayOf("value", "name").joinToString { map[it]?.toString().orEmpty() }
                "actualControllers" -> element.toString()
                else -> firstNonEmpty(map, listOf(null, "id", "hash", "value"))
            }
        }
        return null
    }

    private fun firstNonEmpty(map: Map<String, Any?>, keys: List<String?>): String? {
        // A key is chosen only when its value's string form is non-empty, so missing or "" values
        // fall through to the next key. Null is returned when no key qualifies.
        return keys.firstOrNull { map[it]?.toString()?.isNotEmpty() == true }?.let {
            map[it]?.toString()
        }
    }

    private fun firstUseful(map: Map<String, Any?>, keys: List<String>): String? {
        // Only String, Int, Long and Double values are tested with isUsefulValue, and any other
        // type skips that key.
        return keys.firstOrNull { key ->
            when (val v = map[key]) {
                is String -> isUsefulValue(v)
                is Int -> isUsefulValue(v)
                is Long -> isUsefulValue(v)
                is Double -> isUsefulValue(v)
                else -> false
            }
        }?.let { map[it]?.toString() }
    }
}
