/*
 * Runs as a suspend callback that passes the form items to the model's update hook, keeps only the
 * items whose identifying value is in the selected set, and writes the result into the view
 * model's outputs. A ResponseAction is identified by its condition. A map is identified by
 * mapSelectValue, which uses the model's select type to choose keys and reads them through
 * firstUsable. If no item matches, every request item is written instead.
 */
package com.vallalin.fdwork.compose.widget.base

import runtime.ValueHolder

import itemlist.MutableItemList

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.config_json.updateInfoRecursiveSimplify
import com.vallalin.fdwork.view_model.BaseViewModel

import kotlinx.coroutines.CoroutineScope

// Value of the first key whose entry counts as useful, by default a non-empty string form
private fun firstUsable(
    map: Map<*, *>,
    keys: List<String?>,
    useful: (Any?) -> Boolean = { !it?.toString().isNullOrEmpty() }
): String? {
    // Keys are tried in list order. Example: for "currency" with code "" and value "EUR", the
    // empty code fails the default check, so "EUR" is returned.
    for (k in keys) {
        if (useful(map[k])) return map[k]?.toString()
    }
    // Null when no key qualifies, including when the key list is empty.
    return null
}

// Resolves the identifying value of a map item according to the select type
private fun mapSelectValue(selectType: String?, item: Any, map: Map<*, *>): String? {
    // An unknown select type falls to the else branch, which tries a null key first and then id,
    // hash and value. For "employee", only String, Int, Long and Double values can qualify.
    // "actualControllers" uses the whole item's string form.
    return when (selectType) {
        "caseContractList",
        "case",
        "nickName",
        "invoiceCaseClient" -> firstUsable(map, listOf("id"))

        "caseSerialId" -> firstUsable(map, listOf("sequenceNumber"))

        "actions" -> firstUsable(map, listOf("name", "value"))

        "comboBox" -> firstUsable(map, listOf("value", "id"))

        "currency" -> firstUsable(map, listOf("code", "value", "id"))

        "organization" -> firstUsable(map, listOf("id", "officeId"))

        "entityNames" -> firstUsable(map, listOf("id", "name"))

        "employee" -> firstUsable(map, listOf("userId", "id")) { v ->
            when (v) {
                is String -> isUsefulValue(v)
                is Int -> isUsefulValue(v)
                is Long -> isUsefulValue(v)
                is Double -> isUsefulValue(v)
                else -> false
            }
        }

        "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))

        "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))

        "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(item))

        "actualControllers" -> item.toString()

        else -> firstUsable(map, listOf(null, "id", "hash", "value"))
    }
}

internal class ComposeCRCheckListComposeCellCRCheckListClosure1x2x1(
    private val model: ModelFlex,
    private val requestItems: MutableItemList<Any>,
    private val vmScaffold: BaseViewModel,
    private val selectDataSet: ValueHolder<Set<String>?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The hook, if set, receives the mutable list before filtering, so any change it makes is
        // seen by the filter below.
        model.updateFormArr?.invoke(requestItems)

        val selectableModelOutput = model.selectableModelOutput

        // A null identifier is compared as the string "null". A null selectDataSet never matches,
        // which leads to the fallback to all items.
        val selectNewItems = requestItems.filter { item ->
            selectDataSet.value?.contains(
                when (item) {
                    is ResponseAction -> item.condition

                    is Map<*, *> -> mapSelectValue(
                        selectType = model.selectType,
                        item = item,
                        map = item
                    )

                    else -> null
                }.toString()
            ) == true
        }

        // Falls back to all items when nothing is selected
        updateInfoRecursiveSimplify(
            model = vmScaffold,
            clausesOutputs = selectableModelOutput,
            source = selectNewItems.takeIf { it.isNotEmpty() }?.toMutableList() ?: requestItems,
        )
    }
}
