/*
 * Renders one checkbox row of a bottom-sheet selection list and forwards its toggles to the view
 * model. The row is checked when the element's key string is in `selectedIds`. That key comes from
 * the private `resolveCondition` helpers below: a `ResponseAction` uses its `condition`, and a
 * `Map` picks a field according to `model.selectType`. A toggle passes the current selection sets
 * and the `result` callback on to `updateSelection`.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.widget.base.check.ComposeBottomSheetCheckBox
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

import state.MutableItemList
import app.usecase.FormViewModel

class ComposeListSelectionEntry(
    private val model: ModelFlex,
    private val selectedIds: Set<String>,
    private val element: Any?,
    private val disableIdSet: Set<String>?,
    private val disableConditions: MutableItemList?,
    private val headerConditions: MutableItemList?,
    private val vmSelector: FormViewModel,
    private val singleSelection: Boolean,
    private val selectData: Set<Any?>,
    private val result: (
        currentSelectData: Set<Any?>,
        currentSelectedIds: Set<String>,
    ) -> Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // `checked` is recomputed on each recomposition from `selectedIds`. An element that is
        // neither a `Map` nor a `ResponseAction` resolves to null and is never shown as checked.
        ComposeBottomSheetCheckBox(
            modifier = Modifier
                .fillMaxWidth(),
            model = model,
            selectedIds = selectedIds,
            element = element,
            checked = selectedIds.contains(element.resolveCondition(model.selectType)),
            disableIdSet = disableIdSet,
            disableConditions = disableConditions,
            headerConditions = headerConditions,
        ) { checked ->
            vmSelector.updateSelection(
                model = model,
                element = element,
                checked = checked,
                singleSelection = singleSelection,
                selectData = selectData,
                selectedIds = selectedIds,
                result = result
            )
        }
    }
}

private fun singleKeyValue(
    values: Map<*, *>,
    key: String,
): String? {
    // An empty string counts as absent, so `{"id": ""}` yields null rather than "".
    return values[key]?.toString().takeIf { !it.isNullOrEmpty() }
}

private fun firstNonEmptyValue(
    values: Map<*, *>,
    keys: List<String?>,
): String? {
    // Keys are tried in order and the first non-empty string wins. For example, currency `{"code":
    // "", "value": "EUR"}` yields "EUR".
    return keys.firstNotNullOfOrNull { key ->
        values[key]?.toString().takeIf { !it.isNullOrEmpty() }
    }
}

/**
 * Only `String`, `Int`, `Long` and `Double` values reach `isUsefulValue`. Any other type, such as
 * `Boolean` or a nested map, counts as not useful.
 */
private fun Any?.isUseful(): Boolean {
    return when (this) {
        is String -> isUsefulValue()
        is Int -> isUsefulValue()
        is Long -> isUsefulValue()
        is Double -> isUsefulValue()
        else -> false
    }
}

private fun firstUsefulValue(
    values: Map<*, *>,
    keys: List<String>,
): String? {
    return keys.firstNotNullOfOrNull { key ->
        values[key]?.also { value ->
            if (!value.isUseful()) {
                // A present value that fails `isUseful` is skipped like a missing one. For
                // example, an employee whose `userId` fails falls back to `id`.
                return@firstNotNullOfOrNull null
            }
        }?.toString()
    }
}

// Picks the identifying value of a map element, depending on the select type.
private fun Map<*, *>.resolveCondition(selectType: String?): String? {
    // The `joinToString` branches never return null; a missing key gives "".
    // `polymerizationFlowState` joins with ", ", so `{"value": "a", "name": "b"}` yields "a, b".
    // `actualControllers` keys on the whole map's `toString()`. The default branch first looks up
    // a null key.
    return when (selectType) {
        "caseContractList",
        "case",
        "nickName",
        "invoiceCaseClient",
        -> singleKeyValue(this, "id")

        "caseSerialId" -> singleKeyValue(this, "sequenceNumber")

        "actions" -> firstNonEmptyValue(this, listOf("name", "value"))
        "comboBox" -> firstNonEmptyValue(this, listOf("value", "id"))
        "currency" -> firstNonEmptyValue(this, listOf("code", "value", "id"))
        "organization" -> firstNonEmptyValue(this, listOf("id", "officeId"))
        "entityNames" -> firstNonEmptyValue(this, listOf("id", "name"))
        "employee" -> firstUsefulValue(this, listOf("userId", "id"))
        "enum" -> arrayOf("key").joinToString(transform = { key -> this[key]?.toString().orEmpty() })
        "hourPay" -> arrayOf("rate").joinToString(transform = { key -> this[key]?.toString().orEmpty() })
        "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = { key -> this[key]?.toString().orEmpty() })
        "actualControllers" -> toString()
        else -> firstNonEmptyValue(this, listOf(null, "id", "hash", "value"))
    }
}

private fun ResponseAction.resolveCondition(): String? {
    return condition
}

/**
 * Dispatches on the runtime type; any other type yields null.
 */
private fun Any?.resolveCondition(selectType: String?): String? {
    return when (this) {
        is ResponseAction -> resolveCondition()
        is Map<*, *> -> resolveCondition(selectType)
        else -> null
    }
}
