/*
 * Handles a check toggle on one selectable item. When enabled, it stores the new checked state,
 * then rebuilds both the selected-item set and the selected-id set from the current state values
 * and passes them to the view model's setSelection. Item ids come from pickValue, so adding and
 * removing agree on which items count as the same. Both results are built in new sets, and the
 * state sets are never changed in place.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import app.usecase.FormViewModel

/**
 * It implements (Boolean) -> Unit, so an instance can be passed wherever such a callback is
 * expected.
 */
internal class ComposeModelFlexSelectHandler(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val vmSelector: FormViewModel,
    private val currentTab: ModelFlex,
    private val selectableIdsKey: String,
    private val selectDataSet: State<Set<Any>?>,
    private val selectIdSet: State<Set<Any>?>,
    private val item: Any?
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        // When disabled, nothing changes, not even checkStatus.
        if (!enabled) return

        checkStatus.value = isChecked
        val checked = checkStatus.value

        val newDataSet = selectDataSet.value ?: HashSet<Any>()
        val newIds = selectIdSet.value ?: HashSet<Any>()

        // Item must be non-null here, or this throws after checkStatus has already been set.
        val itemAny = item!!

        val pickedValue = pickValue(itemAny, currentTab.selectType, selectableIdsKey)

        val unionTmp = mutableSetOf<Any>()
        val interTmp = mutableSetOf<Any>()

        if (checked) {
            unionTmp.addAll(newDataSet)
            unionTmp.add(itemAny)

            interTmp.addAll(newIds)
            pickedValue?.let { interTmp.add(it) }
        } else {
            // Unchecking drops every stored item whose picked id equals this one's, not only the
            // same object. For example, two maps that both have id "7" are both removed.
            val filtered = newDataSet.filter { existing ->
                pickValue(existing, currentTab.selectType, selectableIdsKey) != pickedValue
            }
            unionTmp.addAll(filtered)

            interTmp.addAll(newIds)
            pickedValue?.let { interTmp.remove(it) }
        }

        // Earlier ids may not be strings, so all of them are converted to strings before they are
        // handed over.
        vmSelector.setSelection(unionTmp, interTmp.mapTo(HashSet()) { it.toString() })
    }

    // 按当前 tab 的 selectType 取条目的 id
    private fun pickValue(item: Any?, selectType: String?, selectIdKey: String): String? {
        // Types other than ResponseAction and Map yield null, so checking them adds no id. The
        // joinToString branches never return null: value "1" and name "Open" give "1, Open", and
        // missing keys become empty text.
        return when (item) {
            is ResponseAction -> item.condition
            is Map<*, *> -> when (selectType) {
                "employee" -> item.firstUseful("userId", "id")

                "organization" -> item.firstNonEmpty("id", "officeId")

                "comboBox" -> item.firstNonEmpty("value", "id")

                "caseSerialId" -> item.idValue("sequenceNumber")

                "case",
                "caseContractList",
                "nickName",
                "invoiceCaseClient" -> item.idValue("id")

                "actions" -> item.firstNonEmpty("name", "value")

                "entityNames" -> item.firstNonEmpty("id", "name")

                "polymerizationFlowState" -> arrayOf("value", "name").joinToString { item[it]?.toString().orEmpty() }

                "currency" -> item.firstNonEmpty("code", "value", "id")

                "enum" -> arrayOf("key").joinToString { item[it]?.toString().orEmpty() }

                "hourPay" -> arrayOf("rate").joinToString { item[it]?.toString().orEmpty() }

                "actualControllers" -> item.toString()

                else -> item.firstNonEmpty(selectIdKey, "id", "hash", "value")
            }

            else -> null
        }
    }

    /**
     * An empty string counts as absent.
     */
    private fun Map<*, *>.idValue(key: String): String? {
        val v = this[key]?.toString()
        return v?.takeIf(String::isNotEmpty)
    }

    private fun Map<*, *>.firstNonEmpty(vararg keys: String): String? {
        for (k in keys) {
            val v = this[k]?.toString()
            if (!v.isNullOrEmpty()) return v
        }
        return null
    }

    /**
     * Only String, Int, Long and Double values are tested with isUsefulValue; any other type never
     * qualifies.
     */
    private fun Map<*, *>.firstUseful(vararg keys: String): String? {
        for (k in keys) {
            if (isUseful(this[k])) return this[k].toString()
        }
        return null
    }

    private fun isUseful(v: Any?): Boolean = when (v) {
        null -> false
        is String -> isUsefulValue(v)
        is Int -> isUsefulValue(v)
        is Long -> isUsefulValue(v)
        is Double -> isUsefulValue(v)
        else -> false
    }
}
