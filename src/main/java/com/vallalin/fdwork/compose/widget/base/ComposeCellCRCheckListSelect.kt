/*
 * Turns one checkbox toggle in a multi-select list into an updated selection. An instance serves
 * as the checkbox callback. Each call rebuilds ordered sets of selected items and their ids from
 * the current State values, stores the items on the model, and passes both sets to the view model.
 * conditionOf derives an item's id by choosing map keys according to the model's select type.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

class ComposeCellCRCheckListSelect(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex,
    private val selectDataSet: State<Set<Any>?>,
    private val selectIdSet: State<Set<Any>?>,
    private val item: Any
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // A disabled cell ignores the toggle and changes neither the state nor the selection.
        if (enabled) {
            checkStatus.value = checked
            val currentStatus = checkStatus.value
            // A null set is treated as empty, so the first toggle starts from nothing.
            val currentSelectData = selectDataSet.value ?: HashSet()
            val currentSelectIds = selectIdSet.value ?: HashSet()
            // LinkedHashSet keeps the selection order and drops duplicates when an item is checked
            // twice.
            val next = LinkedHashSet<Any>()
            val nextIds = LinkedHashSet<Any>()
            if (currentStatus) {
                next.addAll(currentSelectData)
                next.add(item)
                nextIds.addAll(currentSelectIds)
                // An item with no derivable id is still added to the data set, but not to the id
                // set.
                conditionOf(item, model.selectType)?.let(nextIds::add)
            } else {
                val removeId = conditionOf(item, model.selectType)
                // Drops every item whose id matches, not only this instance. When removeId is
                // null, every item with a null id is dropped.
                val removedData = currentSelectData.filterNot { conditionOf(it, model.selectType) == removeId }
                next.addAll(removedData)
                nextIds.addAll(currentSelectIds)
                removeId?.let(nextIds::remove)
            }
            // The model is updated before the view model so both hold the same list.
            model.selectedList = next.toMutableList()
            // Ids are converted to strings for the view model.
            vmSelector.setSelection(next, nextIds.mapTo(LinkedHashSet()) { it.toString() })
        }
    }

    // Resolves the id under which an item is tracked in the selection, depending on the select type.
    private fun conditionOf(item: Any, selectType: String?): String? {
        // Items that are neither ResponseAction nor Map get a null id.
        return when (item) {
            is ResponseAction -> item.condition
            is Map<*, *> -> when (selectType) {
                "case", "invoiceCaseClient", "nickName", "caseContractList" -> item.firstUsable("id")
                "employee" -> item.firstUsableEmployee()
                "organization" -> item.firstUsable("id", "officeId")
                "currency" -> item.firstUsable("code", "value", "id")
                "enum" -> arrayOf("key").joinToString { key -> item[key]?.toString().orEmpty() }
                "polymerizationFlowState" -> arrayOf("value", "name").joinToString { key -> item[key]?.toString().orEmpty() }
                "hourPay" -> arrayOf("rate").joinToString { key -> item[key]?.toString().orEmpty() }
                "caseSerialId" -> item.firstUsable("sequenceNumber")
                "actualControllers" -> item.toString()
                "actions" -> item.firstUsable("name", "value")
                "entityNames" -> item.firstUsable("id", "name")
                "comboBox" -> item.firstUsable("value", "id")
                // The null key is looked up first on purpose.
                else -> item.firstUsable(null, "id", "hash", "value")
            }
            else -> null
        }
    }

    // Value of the first key whose entry is non-empty as text.
    private fun Map<*, *>.firstUsable(vararg keys: String?): String? {
        // Example: for keys (null, "id", "hash") and {"id": "", "hash": "h1"}, the empty id is
        // skipped and "h1" is returned.
        return keys.firstNotNullOfOrNull { key ->
            this[key]?.toString()?.takeIf(String::isNotEmpty)
        }
    }

    // Value of the first key whose entry is a useful string or number.
    private fun Map<*, *>.firstUsableEmployee(): String? {
        return listOf("userId", "id").firstNotNullOfOrNull { key ->
            let { item ->
                val value = item[key]
                // Values of any other type, such as Boolean, are skipped, so the next key is
                // tried.
                when (value) {
                    is String -> if (value.isUsefulValue()) value else null
                    is Int -> if (value.isUsefulValue()) value else null
                    is Long -> if (value.isUsefulValue()) value else null
                    is Double -> if (value.isUsefulValue()) value else null
                    else -> null
                }?.toString()
            }
        }
    }
}
