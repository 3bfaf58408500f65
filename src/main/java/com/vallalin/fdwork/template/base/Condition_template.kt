package com.vallalin.fdwork.template.base

import com.vallalin.fdwork.template.config_json.findConditionMatches
import org.json.JSONArray

/**
 * Check if the JSON condition(s) are matching.
 *
 * Supports both single condition and a list of conditions (logical AND).
 *
 * @param condition A single JSON condition string or a JSON array string of conditions.
 * */
fun configJsonConditionMatches(
    condition: String,
    infoMap: Map<String, Any?>? = null,
    configJsonMap: Map<String, Any?>? = null,
    parentInfoModel: Map<String, Any?>? = null,
    index: Int? = null,
    batchData: Collection<Any?>? = null,
): Boolean {
    // Only a string that starts with [ and ends with ] on one line counts as an array. Since .
    // does not match newlines, a multi-line array takes the single-condition path.
    return if (Regex("""^\[.*\]$""").matches(condition)) {
        // JSON Array: default AND logic
        val array = JSONArray(condition)
        var result = true
        // AND logic that stops at the first false, and an empty array yields true. Each element
        // must be a JSON object or getJSONObject throws.
        for (i in 0 until array.length()) {
            if (!result) break
            val cond = array.getJSONObject(i).toString()
            result = findConditionMatches(
                cond,
                infoMap,
                configJsonMap,
                parentInfoModel,
                index,
                batchData
            )
        }
        result
    } else {
        findConditionMatches(
            condition,
            infoMap,
            configJsonMap,
            parentInfoModel,
            index,
            batchData
        )
    }
}

@JvmName("configJsonConditionMatchesOf")
fun String.configJsonConditionMatches(
    infoMap: Map<String, Any?>? = null,
    configJsonMap: Map<String, Any?>? = null,
    parentInfoModel: Map<String, Any?>? = null,
    index: Int? = null,
    batchData: Collection<Any?>? = null,
): Boolean = configJsonConditionMatches(this, infoMap, configJsonMap, parentInfoModel, index, batchData)
