package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import state.FetchState
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableIntState
import app.usecase.FormViewModel

/**
 * Updates the max id counter from the request item at [index], using the
 * id field chosen by [modelFlex]'s selectType, then switches [vmSelector]
 * back to fetching.
 */
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure5x1x2x1x1x2x1(
    private val requestItems: MutableItemList<Any?>,
    private val index: Int,
    private val vmSelector: FormViewModel,
    private val modelFlex: ModelFlex,
    private val maxIdNumber: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // getOrNull makes a negative or past-the-end index yield null instead of throwing, so an
        // absent item is handled the same as a stored null.
        val item = requestItems.getOrNull(index)
        if (item != null) {
            // A ResponseAction always supplies its condition whatever the selectType; items that
            // are neither ResponseAction nor Map yield null.
            val conditionValue = conditionOf(item, modelFlex.selectType)
            // Non-integer text such as "12.0", "abc" or a Map's toString yields null here and
            // leaves the counter untouched.
            val parsedId = conditionValue?.toIntOrNull()
            if (parsedId != null) {
                // Overwrites the counter without comparing it to its current value; id "41" sets
                // it to 42.
                maxIdNumber.intValue = parsedId + 1
            }
        }
        // Fetch is requested even when no item exists at the index.
        vmSelector.setFetchState(FetchState.FETCHING)
    }

    /**
     * Extracts the id string of the picked item; the fields looked up
     * depend on [selectType].
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun conditionOf(
        item: Any,
        selectType: String?,
    ): String? =
        when (item) {
            is ResponseAction -> item.condition
            is Map<*, *> ->
                when (selectType) {
                    "caseContractList",
                    "invoiceCaseClient",
                    "case",
                    "nickName",
                    -> firstNonEmpty(item, listOf("id"))

                    "caseSerialId" -> firstNonEmpty(item, listOf("sequenceNumber"))

                    "actions" -> firstNonEmpty(item, listOf("name", "value"))

                    "comboBox" -> firstNonEmpty(item, listOf("value", "id"))

                    "currency" -> firstNonEmpty(item, listOf("code", "value", "id"))

                    "organization" -> firstNonEmpty(item, listOf("id", "officeId"))

                    "employee" -> firstUseful(item, listOf("userId", "id"))

                    "entityNames" -> firstNonEmpty(item, listOf("id", "name"))

                    "enum" ->
                        arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))

                    "hourPay" ->
                        arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))

                    "polymerizationFlowState" ->
                        arrayOf("value", "name").joinToString(
                            transform = ModelTemplateConvertToIdClosure23(item),
                        )

                    "actualControllers" -> item.toString()

                    // The leading null key checks a null-keyed entry first.
                    else -> firstNonEmpty(item, listOf(null, "id", "hash", "value"))
                }

            else -> null
        }

    /** Returns the value of the first key whose string form is non-empty, or `null` if there is none. */
    private fun firstNonEmpty(
        map: Map<*, *>,
        keys: List<String?>,
    ): String? {
        for (key in keys) {
            // A missing key and a null value both become "" and are skipped; non-string values use
            // toString, so 7 becomes "7".
            val value = map[key]?.toString().orEmpty()
            if (value.isNotEmpty()) return value
        }
        // Null tells the caller no key qualified, so the counter stays as it was.
        return null
    }

    /** Returns the first key-matched field whose raw value passes `isUsefulValue`. */
    private fun firstUseful(
        map: Map<*, *>,
        keys: List<String>,
    ): String? {
        for (key in keys) {
            val raw = map[key]
            // Only String, Int, Long and Double are tested; any other type, or null, never counts
            // as useful.
            val useful =
                when (raw) {
                    is String -> isUsefulValue(raw)
                    is Int -> isUsefulValue(raw)
                    is Long -> isUsefulValue(raw)
                    is Double -> isUsefulValue(raw)
                    else -> false
                }
            // Returns the raw value's string form, so 5L gives "5".
            if (useful) return raw?.toString()
        }
        return null
    }
}
