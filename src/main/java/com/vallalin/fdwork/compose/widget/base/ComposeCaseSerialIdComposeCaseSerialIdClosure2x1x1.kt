/*
 * Takes a fetched batch of items and keeps only the map entries, dropping any item whose
 * identifying value repeats an earlier one, then writes the rest into the shared request list. The
 * identifying value comes from each item's fields and the model's select type, through conditionOf
 * and firstFilledKey. When the shared counter is zero the request list is emptied first, so the
 * batch replaces the list rather than extending it. The first kept item is passed to another
 * closure on the main dispatcher, and the view model's fetch state is set to complete last.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import state.FetchState
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x1(
    private val requestItems: MutableItemList<Any?>,
    private val vmSelector: FormViewModel,
    private val modelFlex: ModelFlex,
    private val maxIdNumber: MutableIntState
) : suspend (CoroutineScope, List<*>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, items: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val list = items.filterIsInstance<Map<String, Any?>>()
        val filtered = mutableListOf<Map<String, Any?>>()
        // Null is stored too, so of all items with no identifying value only the first is kept.
        val seenConditions = HashSet<String?>()

        // Keeps only the first item for each identifying value
        list.forEach { item ->
            val condition = conditionOf(item, modelFlex.selectType)
            if (seenConditions.add(condition)) {
                filtered += item
            }
        }

        if (maxIdNumber.intValue == 0) {
            requestItems.clear()
        }
        requestItems.addAll(filtered)
        filtered.firstOrNull()?.let { first ->
            val item = mutableSetOf(first)
            // toString turns a null condition into the text "null", so the set always holds a
            // non-null string.
            val conditions = mutableSetOf(conditionOf(first, modelFlex.selectType).toString())

            // The closure is the block run on the main dispatcher, given the view model, the first
            // item and its condition text; invoke suspends until that block returns.
            withContext(
                Dispatchers.Main,
                ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x1x2x1(vmSelector, item, conditions)
            )
        }
        // This also runs when nothing was kept, so an empty batch still marks the fetch complete.
        vmSelector.setFetchState(FetchState.COMPLETE)
    }

    // Resolves the identifying value of an item according to the select type
    private fun conditionOf(item: Map<String, Any?>, selectType: String?): String? {
        val value: Any = item
        if (value is ResponseAction) {
            return value.condition
        }
        // Each branch lists candidate keys in priority order, and the first key with a non-empty
        // value wins; for comboBox, {value: "", id: 7} skips the empty value and yields "7".
        // Branches that return build the result themselves instead of picking a key.
        val key: String? = when (selectType) {
            "caseContractList" -> item.firstFilledKey("id")
            "actions" -> item.firstFilledKey("name", "value")
            "comboBox" -> item.firstFilledKey("value", "id")
            "caseSerialId" -> item.firstFilledKey("sequenceNumber")
            "case" -> item.firstFilledKey("id")
            "enum" -> return arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))
            "nickName" -> item.firstFilledKey("id")
            "invoiceCaseClient" -> item.firstFilledKey("id")
            "currency" -> item.firstFilledKey("code", "value", "id")
            "hourPay" -> return arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))
            "organization" -> item.firstFilledKey("id", "officeId")
            "employee" -> arrayOf("userId", "id").firstOrNull { candidate ->
                when (val field = item[candidate]) {
                    is String -> isUsefulValue(field)
                    is Int -> isUsefulValue(field)
                    is Long -> isUsefulValue(field)
                    is Double -> isUsefulValue(field)
                    else -> false
                }
            }
            "entityNames" -> item.firstFilledKey("id", "name")
            "actualControllers" -> return item.toString()
            "polymerizationFlowState" -> return arrayOf("value", "name")
                .joinToString(transform = ModelTemplateConvertToIdClosure23(item))
            else -> item.firstFilledKey(null, "id", "hash", "value")
        }
        // When no candidate key is filled the key is null, so the condition is null too.
        return key?.let { item[it]?.toString() }
    }

    // First key whose value has a non-empty text form
    private fun Map<out String?, Any?>.firstFilledKey(vararg keys: String?): String? =
        keys.firstOrNull { key -> !this[key]?.toString().isNullOrEmpty() }
}
