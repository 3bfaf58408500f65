/*
 * Turns a checkbox toggle into a new selection that is pushed to the form's view model. The status
 * is set and read back, and both stored sets are read. A fresh data set and id set are then built
 * and handed to setSelection together. Elements are matched by a string id from conditionOf. That
 * id comes from a ResponseAction's condition or from map keys chosen by the model's selectType.
 */
package com.vallalin.fdwork.compose.widget.base.check

import runtime.MutableState
import runtime.State
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

class ComposeCheckBoxLambda(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectData: State<Set<Any>?>,
    private val selectedIds: State<Set<String>?>,
    private val element: State<Any?>,
    ) : (Boolean) -> Unit {

    /**
     * A disabled checkbox leaves both the status and the selection untouched.
     */
    override fun invoke(selected: Boolean) {
        if (!enabled)
            return

        setCheckStatus(checkStatus, selected)

        val status = getCheckStatus(checkStatus)

        val data = getSelectData(selectData) ?: hashSetOf()
        val ids = getSelectedIds(selectedIds) ?: hashSetOf()

        val element = getElementValue(element) as Any

        val refreshedData = mutableSetOf<Any>()
        val refreshedIds = mutableSetOf<String>()

        // In single mode, checking makes the element the whole selection, and unchecking pushes
        // two empty sets.
        if (singleSelection) {
            if (status) {
                refreshedData.add(element)
                // An element without an id still enters the data set, but adds nothing to the ids.
                conditionOf(element, model.selectType)?.let { refreshedIds.add(it) }
            }
        } else {
            if (status) {
                refreshedData.addAll(data)
                refreshedData.add(element)

                refreshedIds.addAll(ids)
                conditionOf(element, model.selectType)?.let { refreshedIds.add(it) }
            } else {
                val condition = conditionOf(element, model.selectType)

                // This removes every entry whose id equals the element's. For example, data with
                // ids 7 and 9 and ids {"7","9"} become {9} and {"9"} when 7 is unchecked. A null
                // id matches every other id-less entry.
                refreshedData.addAll(data.filterNot { conditionOf(it, model.selectType) == condition })

                refreshedIds.addAll(ids)

                if (condition != null) {
                    refreshedIds.remove(condition)
                }
            }
        }

        vmSelector.setSelection(refreshedData, refreshedIds)
    }

    // Resolves the id under which an element is tracked, depending on the select type.
    private fun conditionOf(element: Any, selectType: String?): String? {
        return when (element) {
            is ResponseAction -> element.condition
            is Map<*, *> -> @Suppress("UNCHECKED_CAST") (element as Map<Any?, Any?>).run {
                when (selectType) {
                    "caseContractList", "case", "nickName", "invoiceCaseClient" -> firstValue(listOf("id"))
                    "caseSerialId" -> firstValue(listOf("sequenceNumber"))
                    "actions" -> firstValue(listOf("name", "value"))
                    "comboBox" -> firstValue(listOf("value", "id"))
                    "enum" -> arrayOf("key").joinToString(transform = { key -> this[key]?.toString().orEmpty() })
                    "currency" -> firstValue(listOf("code", "value", "id"))
                    "hourPay" -> arrayOf("rate").joinToString(transform = { key -> this[key]?.toString().orEmpty() })
                    "organization" -> firstValue(listOf("id", "officeId"))
                    "employee" -> firstValue(listOf("userId", "id")) { isUsefulValue(it) }
                    "entityNames" -> firstValue(listOf("id", "name"))
                    "actualControllers" -> element.toString()
                    "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = { key -> this[key]?.toString().orEmpty() })
                    // Missing or unknown select type: first non-empty of the generic keys
                    else -> firstValue(listOf(null, "id", "hash", "value"))
                }
            }
            else -> null
        }
    }
}

/**
 * Returns the text of the first non-null value that passes useful; by default, values whose text
 * is empty are skipped.
 */
private inline fun Map<Any?, Any?>.firstValue(
    keys: List<String?>,
    useful: (Any) -> Boolean = { it.toString().isNotEmpty() }
): String? {
    for (key in keys) {
        val value = this[key] ?: continue
        if (useful(value)) {
            return value.toString()
        }
    }
    return null
}

/**
 * String, Int, Long and Double are passed on to isUsefulValue under their narrowed type; any other
 * type is rejected.
 */
private fun isUsefulValue(value: Any): Boolean = when (value) {
    is String -> isUsefulValue(value)
    is Int -> isUsefulValue(value)
    is Long -> isUsefulValue(value)
    is Double -> isUsefulValue(value)
    else -> false
}
