/*
 * Handles a selector's confirm step by picking the map that matches the first selected item and
 * passing it to outputUpdateForm, which writes it back into the form. When the source method ends
 * in _ARRAY, each list item is compared with firstSelectedData by the key that getCondition
 * derives from the select type. A single map is used as is. Any other data shape, or a list with
 * no match, leaves the form unchanged.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeSelectorComposeSelectorOnConfirmClosure1x1x1x1(
    private val model: ModelFlex,
    private val firstSelectedData: Any?,
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val gson: com.google.gson.Gson
) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?) {

        // Array sources: pick the item whose condition matches the first selected data
        val expectedObj = if (model.onSelectSourceMethod?.matches(".*_ARRAY".toRegex()) == true) {
            (data as MutableList<MutableMap<String, Any?>>).firstOrNull {

                // Both sides use the same select type, so two nulls count as equal. For example,
                // with "organization", an item {id: "", officeId: "7"} matches a selection
                // {officeId: "7"} because both yield "7".
                it.getCondition(model.selectType) == firstSelectedData.getCondition(model.selectType)
            }
        } else if (data is MutableMap<*, *>) {
            data as MutableMap<String, Any?>
        } else {
            null
        }

        // A null result skips outputUpdateForm entirely.
        expectedObj?.let {

            outputUpdateForm(
                viewModel,
                context,
                sauryKeyMap,
                model.onSelectSourceOutput,
                gson,
                it,
                model
            )
        }
    }
}

// Returns the value of the first key whose value is not null or empty
private fun <K> List<K>.firstNonEmpty(map: Map<K, Any?>): String? =
    firstOrNull { !map[it]?.toString().isNullOrEmpty() }?.let { map[it]?.toString() }

// Value used to compare a selectable item, depending on the select type
@Suppress("UNCHECKED_CAST")
private fun Any?.getCondition(selectType: String?): String? {
    // A ResponseAction always compares by its own condition, whatever the select type.
    if (this is ResponseAction) {
        return this.condition
    }

    // Values that are neither a ResponseAction nor a map have no key and yield null.
    if (this !is Map<*, *>) {
        return null
    }

    val obj = when (selectType) {
        "organization" -> {
            // "id" wins when it is non-empty; null or an empty string falls through to "officeId".
            listOf("id", "officeId").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        "employee" -> {
            (listOf<String>("userId", "id").firstOrNull {
                // Only String, Int, Long and Double values pass on to isUsefulValue; a value of
                // any other type makes the key be skipped.
                when (val value = ((this as Map<String, Any?>?)!!)[it]) {
                    is String -> value.isUsefulValue()
                    is Int -> value.isUsefulValue()
                    is Long -> value.isUsefulValue()
                    is Double -> value.isUsefulValue()
                    else -> false
                }
            }
                ?.let { ((this as Map<String, Any?>?)!!)[it]?.toString() } )
        }
        "case", "caseContractList", "nickName", "invoiceCaseClient" -> {
            listOf("id").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        "entityNames" -> {
            listOf("id", "name").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        "caseSerialId" -> {
            listOf("sequenceNumber").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        "enum" -> {
            // The key comes from the transform closure applied to "key". With one element there is
            // no separator.
            arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25((this as Map<String, Any?>?)!!))
        }
        "hourPay" -> {
            arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24((this as Map<String, Any?>?)!!))
        }
        "polymerizationFlowState" -> {
            // The two transformed values are joined with joinToString's default ", " separator.
            arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23((this as Map<String, Any?>?)!!))
        }
        "currency" -> {
            listOf("code", "value", "id").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        "actualControllers" -> {
            // The whole map's string form is compared, so every entry and its order must agree.
            this.toString()
        }
        "actions" -> {
            listOf("name", "value").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        "comboBox" -> {
            listOf("value", "id").firstNonEmpty((this as Map<String, Any?>?)!!)
        }
        else -> {
            // The null key is tried first, so a non-empty value under it takes precedence over
            // "id", "hash" and "value".
            listOf(null, "id", "hash", "value").firstNonEmpty((this as Map<String?, Any?>?)!!)
        }
    }

    return obj
}
