/*
 * Handles a checked-change event for one list entry by rebuilding the selection and handing it to
 * the result function. It stores the new state in checkStatus, then builds fresh sets:
 * single-selection mode keeps at most the toggled entry, while multi-selection mode copies the
 * current selections and adds or removes the toggled one. Entries are matched by an id string
 * derived from the model's select type, so maps and ResponseAction objects can be compared. The
 * given sets are only read.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

/**
 * Implements (Boolean) -> Unit, so an instance can be passed wherever a checked-change lambda is
 * expected.
 */
class ComposeListSelectionCallback(
    private val enabled: Boolean,
    private val action: Any,
    private val checkStatus: MutableState<Boolean>,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val singleSelection: Boolean,
    private val selectData: Set<Any>,
    private val selectedIds: Set<String>,
    private val result: (MutableSet<Any>, MutableSet<String>) -> Boolean
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // When disabled, the event is ignored: checkStatus is not updated and result is never
        // called.
        if (!enabled) return
        checkStatus.value = checked
        val id = action
        val isChecked = checkStatus.value
        val newSelection: MutableSet<Any> = mutableSetOf()
        val newSelectedIds: MutableSet<String> = mutableSetOf()
        val selectType = model.selectType

        // Resolves the id under which an entry is tracked, depending on the select type
        fun conditionOf(entry: Any): String? {
            if (entry is ResponseAction) return entry.condition
            val item = entry as? Map<*, *> ?: return null

            // Returns the first value whose string form is non-empty; a null key is looked up like
            // any other key.
            fun firstNonEmpty(vararg keys: String?): String? {
                for (key in keys) {
                    val value = item[key]?.toString()
                    if (!value.isNullOrEmpty()) return value
                }
                return null
            }

            // Only String, Int, Long and Double values are tested with isUsefulValue; any other
            // type, including a missing value, is skipped.
            fun firstUsefulValue(vararg keys: String): String? {
                for (key in keys) {
                    val value = item[key]
                    val useful = when (value) {
                        is String -> isUsefulValue(value)
                        is Int -> isUsefulValue(value)
                        is Long -> isUsefulValue(value)
                        is Double -> isUsefulValue(value)
                        else -> false
                    }
                    if (useful) return value?.toString()
                }
                return null
            }

            // For "currency", a map with code "" and value "USD" resolves to "USD" because empty
            // strings are skipped. The joinToString branches never return null: a missing key
            // yields "", and "polymerizationFlowState" with value "A" and name "B" gives "A, B".
            return when (selectType) {
                "nickName" -> firstNonEmpty("id")
                "actions" -> firstNonEmpty("name", "value")
                "entityNames" -> firstNonEmpty("id", "name")
                "organization" -> firstNonEmpty("id", "officeId")
                "caseSerialId" -> firstNonEmpty("sequenceNumber")
                "case" -> firstNonEmpty("id")
                "invoiceCaseClient" -> firstNonEmpty("id")
                "enum" -> arrayOf("key").joinToString { key -> item[key]?.toString().orEmpty() }
                "employee" -> firstUsefulValue("userId", "id")
                "currency" -> firstNonEmpty("code", "value", "id")
                "actualControllers" -> entry.toString()
                "hourPay" -> arrayOf("rate").joinToString { key -> item[key]?.toString().orEmpty() }
                "caseContractList" -> firstNonEmpty("id")
                "polymerizationFlowState" -> arrayOf("value", "name").joinToString { key -> item[key]?.toString().orEmpty() }
                "comboBox" -> firstNonEmpty("value", "id")
                else -> firstNonEmpty(null, "id", "hash", "value")
            }
        }

        // Checking gives a one-entry selection; unchecking gives empty sets, so earlier selections
        // are discarded either way.
        if (singleSelection) {
            if (isChecked) {
                newSelection.add(id)
                conditionOf(id)?.let { newSelectedIds.add(it) }
            }
        } else {
            if (isChecked) {
                newSelection.addAll(selectData)
                // Because sets ignore duplicates, checking an entry that selectData already holds
                // as an equal element adds nothing new.
                newSelection.add(id)
                newSelectedIds.addAll(selectedIds)
                conditionOf(id)?.let { newSelectedIds.add(it) }
            } else {
                // Drop every entry that resolves to the same id as the unchecked one
                val condition = conditionOf(id)
                // If the unchecked entry's id cannot be resolved, every entry with an unresolvable
                // id is dropped along with it.
                newSelection.addAll(selectData.filter { conditionOf(it) != condition })
                newSelectedIds.addAll(selectedIds)
                condition?.let { newSelectedIds.remove(it) }
            }
        }

        // The Boolean that result returns is not used.
        result(newSelection, newSelectedIds)
    }
}
