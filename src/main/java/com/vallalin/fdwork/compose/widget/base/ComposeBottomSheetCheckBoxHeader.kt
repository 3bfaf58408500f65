package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.findConditionMatches
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/**
 * Determines whether the given checkbox item should be treated as a header item,
 * based on provided rule-based conditions. If any rule match is found,
 * the item is marked as a header.
 *
 * @param scope Coroutine scope the effect runs in.
 * @param headerConditions Optional list of rule-based conditions to determine headers.
 * @param action The form/data item to evaluate against the conditions.
 * @param isHeader State container to record whether this item is considered a header.
 */
suspend fun composeBottomSheetCheckBoxHeader(
    scope: CoroutineScope,
    headerConditions: List<ModelConfigJsonRules>?,
    action: Any?,
    isHeader: BoolState
) {
    // Check if any header condition matches
    val matchedCondition = headerConditions?.firstOrNull { condition ->
        condition.condition?.let { json ->
            JSONArray(json).run {
                (0 until length()).all { idx ->
                    (action as? MutableMap<String, Any?>)?.let { findConditionMatches(get(idx).toString(), it) } == true
                }
            }
        } == true
    }

    // Update the header display state
    isHeader.value = matchedCondition != null
}
