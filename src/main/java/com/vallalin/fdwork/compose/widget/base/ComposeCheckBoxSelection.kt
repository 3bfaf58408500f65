/*
 * Handles a check-box toggle in a form list and sends the resulting selection to the view model.
 * The class serves as a Boolean callback. Each call writes the new check state, rebuilds the
 * selected elements and their ids from the shared Compose states, and passes both to setSelection.
 * In single mode a check replaces the whole selection; in multi mode the element is added or
 * removed. Ids come from conditionOf, which picks map keys per select type.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FormViewModel as VmSelector
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

class ComposeCheckBoxSelection(
    private val enabled: Boolean,
    private val checkStatusDelegate: MutableState<Boolean>,
    private val vmSelector: VmSelector,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectDataDelegate: MutableState<Set<Any>?>,
    private val selectedIdsDelegate: MutableState<Set<Any>?>,
    private val elementDelegate: MutableState<Any?>,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // A disabled box ignores the toggle, leaving both the check state and the view model
        // untouched.
        if (!enabled) return

        checkStatusDelegate.value = checked

        val nextChecked = checkStatusDelegate.value

        val selectData = selectDataDelegate.value ?: setOf<Any>()
        val selectedIds = selectedIdsDelegate.value ?: setOf<Any>()
        // The element state must hold a non-null value here; the cast throws otherwise.
        val element = elementDelegate.value as Any
        val newSelectData = mutableSetOf<Any>()
        val newSelectedIds = mutableSetOf<Any>()
        val selectType = model.selectType

        // Single mode ignores the previous selection: checking yields only this element, and
        // unchecking yields two empty sets.
        if (singleSelection) {
            if (nextChecked) {
                newSelectData.add(element)
                element.conditionOf(selectType)?.let { newSelectedIds.add(it) }
            }
        } else {
            if (nextChecked) {
                newSelectData.addAll(selectData)
                newSelectData.add(element)
                newSelectedIds.addAll(selectedIds)
                element.conditionOf(selectType)?.let { newSelectedIds.add(it) }
            } else {
                val elementCondition = element.conditionOf(selectType)

                // Unchecking drops every stored element whose id equals this one's, duplicates
                // included; e.g. ids {"1","2"} with "2" unchecked leaves {"1"}. An element without
                // an id removes all elements that also lack one.
                newSelectData.addAll(selectData.filter { it.conditionOf(selectType) != elementCondition })
                newSelectedIds.addAll(selectedIds)
                elementCondition?.let { newSelectedIds.remove(it) }
            }
        }

        // Ids are converted to strings, keeping insertion order, and the view model receives newly
        // built sets.
        vmSelector.setSelection(newSelectData, newSelectedIds.mapTo(LinkedHashSet()) { it.toString() })
    }

    // Derives the id under which an element is tracked as selected, depending on the select type.
    private fun Any.conditionOf(selectType: String?): String? {
        // joinToString uses its default ", " separator, so polymerizationFlowState {value A, name
        // B} gives "A, B". Values that are neither actions nor maps get no id.
        return when (this) {
            is ResponseAction -> condition
            is Map<*, *> -> when (selectType) {
                "invoiceCaseClient" -> firstNonEmpty(listOf("id"))
                "organization" -> firstNonEmpty(listOf("id", "officeId"))
                "employee" -> firstUseful(listOf("userId", "id"))?.toString()
                "actions" -> firstNonEmpty(listOf("name", "value"))
                "case" -> firstNonEmpty(listOf("id"))
                "caseContractList" -> firstNonEmpty(listOf("id"))
                "caseSerialId" -> firstNonEmpty(listOf("sequenceNumber"))
                "hourPay" -> arrayOf("rate").joinToString { key -> this[key]?.toString() ?: "" }
                "comboBox" -> firstNonEmpty(listOf("value", "id"))
                "entityNames" -> firstNonEmpty(listOf("id", "name"))
                "nickName" -> firstNonEmpty(listOf("id"))
                "actualControllers" -> toString()
                "polymerizationFlowState" -> arrayOf("value", "name").joinToString { key -> this[key]?.toString() ?: "" }
                "currency" -> firstNonEmpty(listOf("code", "value", "id"))
                else -> firstNonEmpty(listOf(null, "id", "hash", "value"))
            }

            else -> null
        }
    }

    /**
     * Returns the string form of the first key whose value is present and non-empty. A null key
     * looks up the map's null entry.
     */
    private fun Map<*, *>.firstNonEmpty(keys: List<String?>): String? {
        return keys
            .asSequence()
            .mapNotNull { key -> this[key]?.toString()?.takeIf { it.isNotEmpty() } }
            .firstOrNull()
    }

    /**
     * Unlike firstNonEmpty, this returns the raw value. It accepts only String, Int, Long or
     * Double values that pass isUsefulValue.
     */
    private fun Map<*, *>.firstUseful(keys: List<String>): Any? {
        return keys
            .asSequence()
            .mapNotNull { key -> this[key] }
            .firstOrNull {
                when (it) {
                    is String -> it.isUsefulValue()
                    is Int -> it.isUsefulValue()
                    is Long -> it.isUsefulValue()
                    is Double -> it.isUsefulValue()
                    else -> false
                }
            }
    }
}
