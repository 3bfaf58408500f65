/*
 * Turns a chosen list of items into the form's selection state, run as a suspending action. invoke
 * writes the items to selectedData first, then derives one id per item and writes those ids to
 * selectedIds. selectedItemId reads ResponseAction items directly and looks up Map items by keys
 * chosen from currentTab.selectType, using firstValue and firstUseful.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

/**
 * Stores the selected items of [data] in [FormViewModel.selectedData] and
 * their ids in [FormViewModel.selectedIds].
 */
internal class ComposeModelFlexComposeInnerCardOrContentClosure4x1x2x1(
    private val vmSelector: FormViewModel,
    private val data: Any?,
    private val currentTab: ModelFlex,
    private val selectableIdsKey: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * data must be a non-null Collection, or the cast throws before either value is set. Both
     * results are sets, so duplicate items or ids collapse to one. The scope parameter is not
     * used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        vmSelector.selectedData.value = (data as Collection<Any>).toMutableSet()
        // Items that yield no id are dropped, so selectedIds can be smaller than selectedData.
        vmSelector.selectedIds.setValue(
            (data as Iterable<*>).mapNotNull { it.selectedItemId() }.toMutableSet(),
        )
    }

    /**
     * Returns null for anything that is neither a ResponseAction nor a Map. For example, with
     * "currency" and a map whose code is "" and value is 7, code is skipped as empty and the id is
     * "7".
     */
    private fun Any?.selectedItemId(): String? = when (this) {
        is ResponseAction -> condition
        is Map<*, *> -> when (currentTab.selectType) {
            "caseContractList", "case", "nickName", "invoiceCaseClient" -> firstValue("id")
            "caseSerialId" -> firstValue("sequenceNumber")
            "actions" -> firstValue("name", "value")
            "comboBox" -> firstValue("value", "id")
            "currency" -> firstValue("code", "value", "id")
            "organization" -> firstValue("id", "officeId")
            "employee" -> firstUseful("userId", "id")
            "entityNames" -> firstValue("id", "name")
            "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(this))
            "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(this))
            "actualControllers" -> toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(this))
            else -> firstValue(selectableIdsKey, "id", "hash", "value")
        }

        else -> null
    }

    /**
     * Keys are tried in the order given, and a missing key, a null value or an empty string moves
     * on to the next key; returns null if none match.
     */
    private fun Map<*, *>.firstValue(vararg properties: String): String? {
        return properties.firstNotNullOfOrNull { property ->
            get(property)?.toString()?.takeIf { it.isNotEmpty() }
        }
    }

    // Takes the first key whose value is a useful String or number.
    private fun Map<*, *>.firstUseful(vararg properties: String): String? {
        val property = properties.firstOrNull { property ->
            when (val value = get(property)) {
                is String -> isUsefulValue(value)
                is Int -> isUsefulValue(value)
                is Long -> isUsefulValue(value)
                is Double -> isUsefulValue(value)
                else -> false
            }
        }
        // Reads the chosen key's value again as a String, or returns null when no key passed.
        return property?.let { get(it)?.toString() }
    }
}
