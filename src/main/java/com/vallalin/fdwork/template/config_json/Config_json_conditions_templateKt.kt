/*
 * Evaluates condition strings, written as JSON-like text, against a block's data map (infoMap), a
 * config map and, for some forms, a parent map, a list index or a batch of records.
 * findConditionMatches tries a fixed sequence of regex patterns, each recognising one condition
 * shape: $or, $and, list index, allElementsEqual, late entry, equality and $ne, cross-model
 * equality, numeric comparisons, $sum/$multiply/$divide, $in, $nin, $match and global lookups.
 * Each block that recognises the condition sets regexSuccess, and the check after it returns bool.
 * Because of this, an earlier, looser pattern can claim text meant for a later one, and reordering
 * blocks changes results. checkConditionNullMatches is the shared value comparison used by several
 * blocks, and it treats "null" as an emptiness test.
 */
package com.vallalin.fdwork.template.config_json

import app.action.LateEntryChecker

import com.vallalin.fdwork.template.base.dateFormat
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.parse
import com.vallalin.fdwork.template.base.searchListMapRecursive
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.base.splitToHashSet
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.widget.getFieldValue

import java.util.Date
import java.util.HashSet

import org.json.JSONArray
import org.json.JSONObject

/**
 * Checks whether the value found under [keyInfo] in [infoMap] matches [value].
 * The string "null" matches missing or empty values; collections match case-insensitively,
 * other values match by string or by numeric value.
 */
fun checkConditionNullMatches(infoMap: Map<String, Any?>?, keyInfo: String?, value: Any?): Boolean {
    // modelData is whatever findMapRecursive returns for keyInfo in infoMap, and every branch
    // below compares against it.
    val modelData = findMapRecursive(infoMap, keyInfo)
    // The literal "null" is an emptiness test: an empty list, string or map counts as null, as
    // does a missing value; any other value, such as 0 or false, does not.
    if (value == "null") {
        return when (modelData) {
            is List<*> -> modelData.isEmpty()
            is String -> modelData.isEmpty()
            is Map<*, *> -> modelData.isEmpty()
            else -> modelData == null
        }
    }
    // For collections the test is membership ignoring case, comparing each element's toString with
    // value's; e.g. ["Open","Done"] with value "done" is true, and a null element never matches.
    if (modelData is Collection<*>) {
        return modelData.firstOrNull { it?.toString()?.lowercase() == value.toString().lowercase() } != null
    }
    // Exact string match comes first, then numeric: modelData 5.0 and value "5" differ as strings
    // ("5.0" vs "5") but both parse to 5.0, so the result is true. The extra null check stops two
    // non-numbers, whose parses are both null, from counting as equal.
    if (modelData?.toString() == value) return true
    return modelData?.toString()?.toDoubleOrNull() == value?.toString()?.toDoubleOrNull() &&
            modelData?.toString()?.toDoubleOrNull() != null
}

/**
 * Checks a single condition string against block data (info) and config JSON.
 * Supports: $or, $and, list index, equality, $ne, $in/$nin, numeric comparisons, late entry checks and
 * sum/multiply/divide calculations.
 */
fun findConditionMatches(
    condition: String,
    infoMap: Map<String, Any?>? = null,
    configJsonMap: Map<String, Any?>? = null,
    parentInfoModel: Map<String, Any?>? = null,
    index: Int? = null,
    batchData: Collection<Any?>? = null
): Boolean {
    // bool starts true so the AND-style blocks below can fold each of their matches into it.
    var bool = true
    // regexSuccess marks that a block recognised the condition; the check after each block returns
    // at once, so the first block that sets it decides the result.
    var regexSuccess = false

    // Process $or
    Regex("^\\{\"\\\$or\":\\[(.+)\\]").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        // The capture is the inside of the $or array; wrapping it in brackets lets JSONArray parse
        // it, and JSONArray throws if the text is not valid JSON.
        val content = list.getOrNull(1)
        val orArray = JSONArray("[$content]")
        // OR starts from false. Each element must be a JSON object and is evaluated recursively
        // with only infoMap and configJsonMap, so nested conditions see no parent model, index or
        // batch data.
        bool = false
        for (i in 0 until orArray.length()) {
            val subCondition = orArray.getJSONObject(i).toString()
            bool = bool || findConditionMatches(subCondition, infoMap, configJsonMap)
        }
        regexSuccess = true
    }
    if (regexSuccess) return bool

    // Process $and
    Regex("\\{\"\\\$and\":\\[(.+)\\]").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val content = list.getOrNull(1)
        // This regex is not anchored, so an $and nested anywhere in the condition is found;
        // sub-conditions are ANDed into bool and the loop stops at the first false.
        val andArray = JSONArray("[$content]")
        for (i in 0 until andArray.length()) {
            val subCondition = andArray.getJSONObject(i).toString()
            bool = bool && findConditionMatches(subCondition, infoMap, configJsonMap)
            if (!bool) break
        }
        regexSuccess = true
    }
    if (regexSuccess) return bool

    /**
     *   "recurrence": {
     *       "$or": [
     *         {
     *           "frequency": "${timeSheet:recurrence.frequency}"
     *         },
     *         {
     *           "frequency": "biannually"
     *         }
     *       ]
     *     },
     * */
    Regex("\\{\"\\\$or\":\\[(.+)\\]").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val content = list.getOrNull(1)
        val orArray = JSONArray("[$content]")

        bool = false
        for (i in 0 until orArray.length()) {
            val subCondition = orArray.getJSONObject(i).toString()
            bool = bool || findConditionMatches(subCondition, infoMap, configJsonMap)
        }
        regexSuccess = true
    }
    if (regexSuccess) return bool
    // Process nested list index
    Regex("\"?\\$\\{list:index\\}\"?:\"?(\\d+)\"?").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        // Matches ${list:index}:N. The condition holds only when the caller passed an index equal
        // to N, so a null index argument fails, and several such matches are ANDed.
        val indexStr = list.getOrNull(1)
        regexSuccess = true
        bool = if (bool) {
            val indexNow = if (indexStr != null && indexStr.toIntOrNull() != null) indexStr.toInt() else -1
            index != null && indexNow == index
        } else false
    }
    if (regexSuccess) return bool
    Regex("\"?\\$\\{?allElementsEqual\\}?\"?:\"?\\$\\{([a-zA-Z0-9.]+)?:?([a-zA-Z0-9.]+)\\}\"?").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        // allElementsEqual compares the value at the path in group 2 across every record in
        // batchData. The first record sets memoryCache, and any later record whose value differs
        // by equals sets bool to false; return@forEach only skips to the next record. With null or
        // empty batchData, bool stays true.
        var first = true
        var memoryCache: Any? = null
        batchData?.forEach {
            val tCache = findMapRecursive(it, list[2])
            if (!first && memoryCache != tCache) {
                bool = false
                return@forEach
            }
            memoryCache = tCache
            first = false
        }
        regexSuccess = true
    }
    if (regexSuccess) return bool
    Regex("\"?\\$\\{?utils:checkLateEntry\\}?\"?:\"?\\$\\{([a-zA-Z0-9.]+)?:?([a-zA-Z0-9.]+)\\}\"?").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        // Group 1 may name a config map, e.g. ${timeSheet:entry.date}; when it is absent or not in
        // configJsonMap, the date is read from infoMap.
        val modelNow = configJsonMap?.get(list[1]) ?: infoMap
        val dateInfo = findMapRecursive(modelNow, list[2])
        val dateInfoTimesheet = configJsonMap?.get("timeSheetPreference")

        // The date may be a String parsed with dateFormat or a Date; anything else is passed as
        // null. timeSheetPreference is passed only when it is a MutableMap, otherwise as null.
        regexSuccess = LateEntryChecker.isLateEntry(
            dateInfoTimesheet as? MutableMap<String, Any?>,
            if (dateInfo is String) {
                dateInfo.parse(dateFormat)
            } else if (dateInfo is Date) {
                dateInfo
            } else null
        )
        // the check's result is the condition's; the condition is handled either way
        bool = regexSuccess
        regexSuccess = true
    }
    if (regexSuccess) return bool
    // Process equality / inequality
    run {
        // Groups: 3 is the model name of a ${model:path} key, 4 its path, 5 a plain word key and 6
        // the expected value, which may be an inline {"$ne":...}. Example:
        // {"${cache:status}":"open"} gives key "cache", target "status" and value "open".
        Regex("\"((\\$\\{(\\w+)?:?([a-zA-Z.]+)\\})|(\\w+))\":\"?([a-zA-Z0-9. \\\\/]+|\\{\"?\\\$ne\"?:\"?[a-zA-Z0-9. ]+\"?\\})\"?").findAll(condition).map { matchResult ->
            matchResult.groupValues
        }.toMutableList().forEach { list ->
            val key = list.getOrNull(3)
            // Unmatched groups come back as empty strings, so an empty plain key falls back to the
            // path of the ${...} form.
            val target = list.getOrNull(5)?.let { if (it.isEmpty()) null else it } ?: list.getOrNull(4)
            // Escaped slashes in the value are unescaped before comparing, so a\/b becomes a/b.
            val value = list.getOrNull(6)?.replace("\\/", "/")

            // ${code:X}:true checks that X is in the HashSet stored under "code" in configJsonMap,
            // and any value other than "true" (ignoring case) inverts the result. Because run is
            // inline, this return leaves findConditionMatches at once; if the entry is not a
            // HashSet, the current bool is returned.
            if (key == "code") {
                val codes = configJsonMap?.get(key)
                if (codes is HashSet<*>) {
                    bool = codes.contains(target)
                    if (!(value.toString()).toBoolean()) bool = !bool
                }
                return bool
            } else if (target != null) {
                // The model is configJsonMap[key] when the condition has a
                // ${cache:...}/${parent:...} key or any ${model:path} key, falling back to
                // parentInfoModel and then infoMap. A plain key always reads infoMap. The config
                // entry is used only if it is a MutableMap.
                val modelNow =
                    if (Regex("\\{\"?\\$\\{(cache|parent):(\\w+)\\}\"?:\"?[a-zA-Z0-9.]+\"?\\}").containsMatchIn(condition)) {
                        configJsonMap?.get(key) as? MutableMap<String, Any?> ?: parentInfoModel ?: infoMap
                    } else {
                        if (Regex("\"(\\$\\{(\\w+):([a-zA-Z.]+)\\})\":\"?(\\w+|\\{\"?\\\$ne\"?:\"?[a-zA-Z0-9. ]+\"?\\})\"?").find(condition)?.groupValues.isNullOrEmpty()) {
                            infoMap
                        } else {
                            configJsonMap?.get(key) as? MutableMap<String, Any?> ?: parentInfoModel ?: infoMap
                        }
                    }
                // $ne case
                val isMatch = if (!value.isNullOrBlank() && Regex("\\{\"?\\\$ne\"?:\"?([a-zA-Z0-9. ]+)\"?\\}").containsMatchIn(value)) {
                    val neValue = Regex("\\{\"?\\\$ne\"?:\"?([a-zA-Z0-9. ]+)\"?\\}").findAll(value)
                        .map { matchResult -> matchResult.groupValues }
                        .toMutableList().firstOrNull()?.getOrNull(1)

                    val modelData = findMapRecursive(modelNow, target)
                    // With "null", the check holds for a non-empty list, a non-empty string not
                    // containing temp_, or anything whose toString is non-empty. For example, a
                    // field "temp_123" counts as empty, so {"name":{"$ne":"null"}} fails for it.
                    if (neValue == "null") {
                        // != null
                        when (modelData) {
                            is List<*> -> modelData.isNotEmpty()
                            is String -> modelData.isNotEmpty() && !modelData.contains("temp_")
                            else -> ((modelData)?.toString()?.isNotEmpty()) == true
                        }
                    } else if (Regex("^(-)?[0-9]*+((\\.[0-9]*?)?)|(\\.)?").matches(neValue.orEmpty())) {
                        (neValue)?.toDoubleOrNull() != modelData?.toString()?.toDoubleOrNull()
                    } else {
                        when {
                            "true" == neValue || "false" == neValue -> {
                                // A Boolean field is compared with the parsed flag; a text field
                                // "true" is compared as a string, so it counts as equal.
                                if (modelData is Boolean && neValue != null)
                                    modelData != neValue.toBoolean()
                                else
                                    modelData != neValue
                            }

                            else -> {
                                modelData != neValue
                            }
                        }
                    }
                } else {
                    // Existing equality check
                    checkConditionNullMatches(modelNow, target, value)
                }
                // Each matching key/value pair is ANDed into bool, so {"a":"1","b":"2"} needs both
                // to match.
                regexSuccess = true
                bool = bool && isMatch
            }
        }

        // Returning inside run leaves the whole function, because run is inline.
        if (regexSuccess) return bool
    }
    run {
        // Matches {"key":"${model:path}"}: the value of key in infoMap is compared with the value
        // at path in configJsonMap[model]. For example, {"projectId":"${cache:id}"} compares
        // infoMap["projectId"] with the cache map's id.
        Regex("\"((\\$\\{(\\w+):([a-zA-Z.]+)\\})|(\\w+))\":\"?\\$\\{(\\w+):([a-zA-Z0-9]+)\\}\"?").findAll(condition).forEach { matchResult ->
            val list = matchResult.groupValues
            val key = list.getOrNull(5)
            val modelKey = list.getOrNull(6)
            val value = list.getOrNull(7)

            val res = infoMap?.get(key)
            regexSuccess = true
            bool = if (bool) {
                // The config map's value at path is looked up by checkConditionNullMatches, with
                // the infoMap value as the expected value; a config entry that is not a MutableMap
                // is passed as null.
                checkConditionNullMatches(configJsonMap?.get(modelKey ?: "info") as? MutableMap<String, Any?>, value, res)
            } else false
        }
        if (regexSuccess) return bool
    }
    // Matches {"field":{"$ne":"${model:path}"}}, which holds when field differs from the other
    // value. Both sides are read from infoMap, and the model name is used as the path only when
    // the path group is empty.
    Regex("\"((\\$\\{(\\w+):([a-zA-Z.]+)\\})|(\\w+))\":\"?(\\{\"?\\\$ne\"?:\"?\\$\\{(\\w+)?:?([a-zA-Z0-9.]*)\\}\"?\\})\"?").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        var indexInList: Int? = null
        // Group 5 (plain key) wins over group 4 (path of a ${...} key), and empty groups are
        // skipped.
        for (i in intArrayOf(5, 4)) {
            val item = list.getOrNull(i)
            if (!item.isNullOrEmpty()) {
                indexInList = i
                break
            }
        }
        var first = if (indexInList != null) list[indexInList] else null

        var indexInList2: Int? = null
        for (i in intArrayOf(8, 7)) {
            val item = list.getOrNull(i)
            if (!item.isNullOrEmpty()) {
                indexInList2 = i
                break
            }
        }
        var second = if (indexInList2 != null) list[indexInList2] else null
        val modelNestedCache = if (second != null) findMapRecursive(infoMap, second) else null

        // When the field is a Number, the other side is made numeric: a list is summed with
        // non-numeric items as 0, so [1.5,"2","x"] gives 3.5, and the result passes through
        // toBigDecimalUp(2).
        val modelNestedTimesheetCache = if (modelNestedCache != null) {
            if (findMapRecursive(infoMap, first) is Number) {
                val modelNestedTimesheetNumber: Double = when (modelNestedCache) {
                    is List<*> -> {
                        var sum = 0.0
                        modelNestedCache.forEach {
                            sum += (it?.toString()?.toDoubleOrNull() ?: 0.0)
                        }
                        sum
                    }

                    else -> (modelNestedCache).toString().toDoubleOrNull() ?: 0.0
                }
                // Round to 2 decimal places
                modelNestedTimesheetNumber.toBigDecimalUp(2)
            } else {
                modelNestedCache
            }
        } else {
            null
        }
        if (first != null) {
            // A missing other value is compared as "null", so the condition then holds exactly
            // when the field is non-empty.
            val isContain = checkConditionNullMatches(infoMap, first, modelNestedTimesheetCache?.toString().let { if (it.isNullOrEmpty()) null else it } ?: "null")
            regexSuccess = true
            bool = bool && !isContain
        }
    }
    if (regexSuccess) return bool

    // Applies a comparison operator to two numbers and marks the condition as handled
    val applyComparison: (String?, Double, Double) -> Unit = { operator, leftValue, rightValue ->
        when (operator) {
            "\$gt" -> { bool = leftValue > rightValue; regexSuccess = true }
            "\$lt" -> { bool = leftValue < rightValue; regexSuccess = true }
            "\$gte" -> { bool = leftValue >= rightValue; regexSuccess = true }
            "\$lte" -> { bool = leftValue <= rightValue; regexSuccess = true }
        }
    }

    // Handle $gt / $lt using Regex
    Regex("\\{\"?([a-zA-Z0-9.]+)\"?:\\{\"?(\\\$gt|\\\$gte|\\\$lt|\\\$lte)\"?:\"?(.*)\"?\\}\\}").findAll(condition)
        .forEach { matchResult ->
            val list = matchResult.groupValues
            // Matches {"field":{"$gt":value}}. The left operand (threshold) is the field's value
            // in infoMap and the right operand is the given value, so {"hours":{"$gt":"8"}} with
            // hours 9 is 9 > 8, true. Missing or non-numeric sides count as 0.0, and an unknown
            // operator leaves the condition unhandled.
            val fieldName = list.getOrNull(1)
            val operator = list.getOrNull(2)
            val threshold = fieldName?.let { findMapRecursive(infoMap, it) }?.toString()?.toDoubleOrNull() ?: 0.0
            // The greedy (.*) also captures the optional closing quote, which is removed here.
            val inputValue = list[3].removeSuffix("\"")
            // A ${model:path} value is read from configJsonMap[model]. Other ${...} text is passed
            // whole to findMapRecursive on infoMap, and any other text is used as the number
            // itself.
            val inputCacheResult = if (
                Regex("\"?\\$\\{(.*):(.*)\\}\"?").containsMatchIn(inputValue)
            ) {
                val findVariable =
                    Regex("\"?\\$\\{(.*):(.*)\\}\"?").findAll(inputValue).map { matchResult ->
                        matchResult.groupValues
                    }.first()
                findMapRecursive(
                    configJsonMap?.get(findVariable[1]),
                    findVariable[2]
                )
            } else if (Regex("\\$\\{.*\\}").containsMatchIn(inputValue)
            ) {
                findMapRecursive(infoMap, inputValue)
            } else {
                inputValue
            }
            val inputNumber = inputCacheResult?.toString()?.toDoubleOrNull() ?: 0.0
            applyComparison(operator, threshold, inputNumber)
        }
    if (regexSuccess) return bool
    // Handle the format {"${global:path}":{"$gt":0}}
    Regex("\\{\"?\\$\\{?(\\w+)\\}?\"?:\"?([a-zA-Z0-9.\\\\/]+)\"?\\}\"?:\\{\"?(\\\$gt|\\\$gte|\\\$lt|\\\$lte)\"?:\"?([0-9.]+)\"?\\}\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        // For key ${global:path}, the value is the config entry keyed "global:path" with \/
        // unescaped; for any other model name, path is looked up in infoMap. The right side must
        // be a literal number.
        val threshold =
            if (list[1] == "global") {
                configJsonMap?.get("${list[1]}:${(list[2].replace("\\/", "/"))}")?.toString()?.toDoubleOrNull()
            } else {
                list.getOrNull(2)?.let { findMapRecursive(infoMap, it) }?.toString()?.toDoubleOrNull()
            } ?: 0.0
        val inputValue = list.getOrNull(4)?.toDoubleOrNull() ?: 0.0
        applyComparison(list.getOrNull(3), threshold, inputValue)
    }
    if (regexSuccess) return bool

    // This is the same key form with the right side written ${info:path}, and both operands come
    // from infoMap, e.g. {"${info:spent}":{"$lte":"${info:budget}"}}.
    Regex("\\{\"?\\$\\{?(\\w+)\\}?\"?:\"?([a-zA-Z0-9.]+)\"?\\}\"?:\\{\"?(\\\$gt|\\\$gte|\\\$lt|\\\$lte)\"?:\"?\\$\\{(info):(.*)\\}\"?\\}\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val threshold = list.getOrNull(2)?.let { findMapRecursive(infoMap, it) }?.toString()?.toDoubleOrNull() ?: 0.0
        val inputValue = list.getOrNull(5)?.let { findMapRecursive(infoMap, it) }?.toString()?.toDoubleOrNull() ?: 0.0
        applyComparison(list.getOrNull(3), threshold, inputValue)
    }

    if (regexSuccess) return bool
    // Process {"$sum:[...]":value}, also $multiply and $divide
    Regex("\\{\"\\$(sum|multiply|divide):\\[(.+)\\]\":(.*)\\}").findAll(condition)
        .forEach { matchResult ->
            val list = matchResult.groupValues
            // Operands are read from infoMap, or from configJsonMap["info"] when infoMap is null.
            // With neither, the computed value stays 0.0 and is still compared.
            var model = infoMap
            if (model == null) {
                model = configJsonMap?.get("info") as? MutableMap<String, Any?>
            }

            var keyNow = 0.0
            if (model != null) {
                val listVariable = list.getOrNull(1)
                // The starting value is the identity of the operation: 0 for sum, 1 for multiply
                // and divide. For divide, the first operand is multiplied in and each later one
                // divides the result.
                keyNow = when (listVariable) {
                    "sum" -> 0.0
                    "subtract" -> 0.0
                    "multiply" -> 1.0
                    "divide" -> {
                        if (null == "percentage") 100.0 else 1.0
                    }

                    else -> 0.0
                }
                var test_copy = 0.0
                var isFirstLoop = true
                // Operands are split on commas with quotes removed; e.g.
                // {"$sum:[${info:a},${info:b}]":10} with a=4 and b=6 gives 10, which is true.
                list.getOrNull(2)?.split(",")?.map { it.replace("\"", "") }
                    ?.forEachIndexed { indexFindVariable: Int, key: String ->
                        val findVariable =
                            if (Regex("\\$\\{info:[a-zA-Z0-9.]+\\}").matches(key)) {
                                val findVariable =
                                    Regex("\\$\\{info:([a-zA-Z0-9.]+)\\}").find(key)
                                        ?.groupValues

                                // ${info:path} operands read parentInfoModel when it is given,
                                // else model, and a list value is summed with non-numeric items as
                                // 0.
                                val findMapForResult = if (parentInfoModel == null) {
                                    model
                                } else {
                                    parentInfoModel
                                }
                                when (val value = findMapRecursive(findMapForResult, findVariable?.getOrNull(1))) {
                                    is List<*> -> value.fold(0.0) { acc, item ->
                                        acc + when (item) {
                                            is String -> item.toDoubleOrNull() ?: 0.0
                                            is Double -> item
                                            is Number -> item.toDouble()
                                            else -> 0.0
                                        }
                                    }

                                    else -> (value).toString().toDoubleOrNull() ?: 0.0
                                }
                            } else if (Regex("[0-9.]+").matches(key)
                            ) {
                                // A bare numeric operand is used as is.
                                key.toDoubleOrNull() ?: 1.0

                            } else if (key.contains(".")) {
                                // A dotted key without ${} walks nested maps from model. On
                                // reaching a list, it sums the next key of each map item (or the
                                // current key when there is no next one) and stops walking; e.g.
                                // entries.hours over [{hours:2},{hours:3}] gives 5.
                                val arrayKey = key.split(".")
                                val firstKey = arrayKey.getOrNull(0)
                                var nowModel: Any? = model
                                var isItem =
                                    0.0
                                for (index in arrayKey.indices) {
                                    val findKey = arrayKey[index]
                                    when (nowModel) {
                                        is MutableMap<*, *> -> {
                                            nowModel = (nowModel as MutableMap<String, Any?>)[findKey]
                                            isItem = nowModel?.toString()?.toDoubleOrNull() ?: 0.0
                                        }

                                        is MutableList<*> -> {
                                            isFirstLoop =
                                                isFirstLoop && (nowModel as MutableList<*>).isEmpty()
                                            isItem = (nowModel as MutableList<*>).fold(0.0) { acc, item ->
                                                acc + if (item is Map<*, *>) {
                                                    val nextKey = arrayKey.getOrNull(index + 1)
                                                    val value = if (nextKey != null && (item as Map<String, Any?>)[nextKey] != null) {
                                                        item[nextKey]
                                                    } else {
                                                        (item as Map<String, Any?>)[findKey]
                                                    }
                                                    value?.toString()?.toDoubleOrNull() ?: 0.0
                                                } else {
                                                    0.0
                                                }
                                            }
                                            break
                                        }

                                        else -> {
                                            isItem = (nowModel).toString().toDoubleOrNull() ?: 0.0
                                        }
                                    }
                                }
                                // A path that ends on a non-numeric value or a missing key yields
                                // 0.0.
                                isItem
                            } else {
                                // Key
                                model?.get(key)?.toString()?.toDoubleOrNull() ?: 0.0
                            }
                        // A zero divisor sets the result to 0.0 instead of dividing.
                        when (listVariable) {
                            "sum" -> keyNow += findVariable
                            "multiply" -> keyNow *= findVariable
                            "divide" -> if (indexFindVariable == 0) {
                                keyNow *= findVariable
                            } else {
                                test_copy = findVariable
                                if (test_copy == 0.0) {
                                    keyNow = 0.0
                                } else {
                                    keyNow /= test_copy
                                }
                            }

                            "subtract" -> if (indexFindVariable == 0) {
                                keyNow = findVariable
                            } else {
                                keyNow -= findVariable
                            }
                        }
                    }
            }
            // The expected side may be quoted; after unquoting, it is either a {"$ne":...} object
            // or a plain value.
            val inputValue = list[3].removeSurrounding("\"")
            if (Regex(".*\\\$ne\"?:.*").matches(inputValue)) {
                // The $ne text must be valid JSON for JSONObject, which otherwise throws. A
                // ${info:path} value is resolved from parentInfoModel or infoMap, keeping the raw
                // text when the lookup returns null.
                var neValue: Any? = JSONObject(inputValue)["\$ne"].toString()
                if (Regex("\\$\\{info:.*\\}").matches(neValue.toString())) {
                    val findVariable =
                        Regex("\\$\\{info:(.*)\\}").find(neValue.toString())
                            ?.groupValues

                    neValue = findVariable?.getOrNull(1)
                        ?.let {
                            // Object value
                            findMapRecursive(if (parentInfoModel == null) infoMap else parentInfoModel, it)
                        } ?: neValue
                }
                regexSuccess = true
                // The condition holds when the computed value differs from the $ne value, with a
                // non-number counted as 0.0.
                bool = keyNow != (neValue.toString().toDoubleOrNull() ?: 0.0)
            } else {
                var modelValue: Any? = inputValue
                if (Regex("\\$\\{info:.*\\}").matches(inputValue)) {
                    // ${info:}
                    val findVariable =
                        Regex("\\$\\{info:(.*)\\}").find(inputValue)
                            ?.groupValues

                    modelValue = findVariable?.getOrNull(1)
                        ?.let {
                            findMapRecursive(if (parentInfoModel == null) infoMap else parentInfoModel, it)
                        } ?: inputValue
                }
                // ==
                regexSuccess = true
                // A non-numeric expected value counts as 0.0, so an unresolved ${info:...} matches
                // a computed result of 0.
                bool = keyNow == ((modelValue.toString()).toDoubleOrNull() ?: 0.0)
            }
            model = infoMap
        }
    if (regexSuccess) return bool

    // Matches {"${global:name.path}":{"$ne":"x"}}. The key splits at its first dot, so
    // configJsonMap["global:name"] is the map and path is looked up in it; the condition holds
    // unless the value matches x.
    Regex("\\{\"\\$\\{(global:[a-zA-Z/.]+)\\}\":\"?\\{\"\\\$ne\":\"?(\\w+)\"?\\}\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val res = list.getOrNull(1)?.split(".", limit = 2)
        val value = list.getOrNull(2)
        if (res != null) {
            bool = bool && !checkConditionNullMatches(
                configJsonMap?.get(res[0]) as? MutableMap<String, Any?>,
                res.getOrNull(1) ?: res[0],
                value?.let { if (it.isEmpty()) null else it } ?: "null"
            )
            regexSuccess = true
        }
    }
    if (regexSuccess) return bool

    // Matches "$match":{"{$model:path}":"text"}. The text goes through arrangeConfigString with
    // configJsonMap, and searchListMapRecursive searches infoMap under the part after the colon.
    // An empty text or a null infoMap leaves the condition unhandled, so later blocks still get a
    // chance.
    Regex("\"\\\$match\":\\{\"\\{(\\$\\w+:[a-zA-Z.]*)\\}\":\"(.*)\"\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val res = list.getOrNull(1)
        val value =
            list.getOrNull(2)?.let { arrangeConfigString(it, configJsonMap) }
        if (!value.isNullOrEmpty() && infoMap != null) {
            bool = bool && if (res == null) {
                searchListMapRecursive(infoMap, "", searchValue = value)
            } else {
                searchListMapRecursive(
                    infoMap,
                    res.split(":").getOrNull(1) ?: "", searchValue = value
                )
            }
            regexSuccess = true
        }
    }
    if (regexSuccess) return bool

    // Matches {"${model:path}":{"$in":[...]}}. An empty model reads infoMap; otherwise
    // configJsonMap[model] is used, falling back to infoMap.
    Regex("\\{\"\\$\\{(\\w+)?:?([a-zA-Z0-9.]+)\\}\":\\{\"\\\$in\":\\[(.*)\\]\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val model = list.getOrNull(1)
        val modelNow = if (model == null || model.isEmpty()) {
            findMapRecursive(infoMap, list.getOrNull(2) ?: model)
        } else {
            val modelNow = configJsonMap?.get(model) ?: infoMap
            findMapRecursive(modelNow, list.getOrNull(2) ?: model)
        }
        // The array text, with quotes removed, goes to splitToHashSet. A comma-containing string
        // field or a list field holds when any element is in the set; any other value holds when
        // it is itself in the set.
        val value = list.getOrNull(3)?.replace("\"", "")?.let { it.splitToHashSet() }
        bool = if (modelNow is String && modelNow.contains(",")) {
            modelNow.splitClearSpace()?.any { value != null && (value as Set<Any?>).contains(it) } ?: false
        } else if (modelNow is List<*>) {
            modelNow.any { value != null && (value as Set<Any?>).contains(it) }
        } else {
            value != null && (value as Set<Any?>).contains(modelNow)
        }
        regexSuccess = true
    }

    if (regexSuccess) return bool

    // Process {"key":{"$in":[...]}}
    Regex("\\{\"(\\w+)\":\\{\"\\\$in\":\\[(.*)\\]\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val res = list.getOrNull(1)
        val modelNow = findMapRecursive(infoMap, res)
        val value = list.getOrNull(2)?.replace("\"", "")?.let { it.splitToHashSet() }
        bool = value != null && (value as Set<Any?>).contains(modelNow)
        regexSuccess = true
    }

    if (regexSuccess) return bool
    // Matches an array ending "$in":[needle,haystack]}]. The second element, literal or
    // ${info:path}, is the haystack, and the first, unquoted, is the needle; e.g.
    // ["x","${info:tags}"] with tags ["x","y"] is true.
    Regex("\"\\\$in\":\\[(.*)\\]\\}\\]").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val value = list.getOrNull(1).splitClearSpace()
        if (value != null) {
            val res = value.getOrNull(1)
            val modelNow = if (res != null && Regex("\"?\\$\\{info:([0-9a-zA-Z.]+)\\}\"?").containsMatchIn(res)) {
                val neValue = Regex("\"?\\$\\{info:([0-9a-zA-Z.]+)\\}\"?").find(res)
                    ?.groupValues
                    ?.getOrNull(1)?.let {
                        findMapRecursive(infoMap, it)
                    }
                neValue
            } else {
                res
            }
            val valueList = when (modelNow) {
                is String -> modelNow.splitClearSpace() ?: arrayListOf()
                is List<*> -> arrayListOf<String>().apply {
                    modelNow.forEach {
                        add(it.toString())
                    }
                }

                else -> null
            }
            // A haystack that is neither a string nor a list leaves the condition unhandled.
            if (valueList != null) {
                regexSuccess = true
                bool = (valueList.contains(value[0].replace("\"", "")))
            }
        }
    }
    if (regexSuccess) return bool
    // $nin on a plain path holds when the infoMap value is not among the unquoted strings of the
    // array.
    Regex("\\{\"?([a-zA-Z0-9.]+)\"?:\\{\"\\\$nin\":\\[(.*)\\]\\}\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val value = list.getOrNull(2).splitClearSpace()?.map { it.replace("\"", "") }
        if (value != null) {
            regexSuccess = true
            bool = !((value as List<Any?>).contains(findMapRecursive(infoMap, list[1])))
        }
    }
    if (regexSuccess) return bool
    // $nin on ${model:path} reads the value with getFieldValue from configJsonMap[model]. A list
    // holds when none of its toString forms is in the array. An empty list, a missing model or a
    // null configJsonMap counts as true.
    Regex("\\{\"?\\$\\{(\\w+):([0-9a-zA-Z.]+)\\}\"?:\\{\"\\\$nin\":\\[(.*)\\]\\}\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val value = list.getOrNull(3).splitClearSpace()?.map { it.replace("\"", "") }
        if (value != null) {
            regexSuccess = true
            val modelNow = configJsonMap?.get(list[1])
            bool = if (configJsonMap != null && modelNow != null) {
                when (val modelData = getFieldValue(modelNow, list[2])) {
                    is List<*> -> {
                        val modelList = modelData.map { it.toString() }
                        if (!modelList.isNullOrEmpty()) {
                            modelList.let { dataList -> dataList.none { value.contains(it) } }
                        } else true
                    }

                    else -> !((value as List<Any?>).contains(modelData))
                }
            } else true
        }
    }
    if (regexSuccess) return bool
    // Matches {"$key":"value"} or {"${key}":"value"}, compared through checkConditionNullMatches
    // on infoMap, so a value of null tests for emptiness.
    Regex("\\{\"?\\$\\{?(\\w+)\\}?\"?:\"?([a-zA-Z0-9.]+)\"?\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val key = list.getOrNull(1)
        val value =
            list.getOrNull(2)?.let { if (it.isEmpty()) null else it } ?: "null"
        if (key != null) {
            bool = bool && checkConditionNullMatches(infoMap, key, value)
            regexSuccess = true
        }
    }
    if (regexSuccess) return bool
    // Matches {"${global:name.path}":word} with an unquoted word such as true or 12. The entry
    // before the first dot is read from configJsonMap with getFieldValue, and when that is a Map
    // the rest of the path is looked up in it.
    Regex("\\{\"\\$\\{(global:[a-zA-Z/.]+)\\}\":(\\w+)\\}").findAll(condition).forEach { matchResult ->
        val list = matchResult.groupValues
        val key = list[1]
        val value = list.getOrNull(2)
        regexSuccess = true

        val keySplit = key.split(".", limit = 2)
        if (keySplit.size == 1) {
            configJsonMap?.let { getFieldValue(it, keySplit[0]) }
        } else {
            configJsonMap?.let { getFieldValue(it, keySplit[0]) }
        }
        val modelNow = configJsonMap?.let { getFieldValue(it, keySplit[0]) }
        var modelValue = modelNow
        if (modelValue is Map<*, *>) {
            modelValue = findMapRecursive(modelValue, keySplit.getOrNull(1))
        }

        // The result's toString must equal the word exactly, so a Boolean true matches true but
        // 12.0 does not match 12.
        bool = modelValue?.toString() == value
    }
    if (regexSuccess) return bool
    // This is reached when no block marked the condition handled; bool is still true, so an
    // unrecognised condition passes.
    return bool
}
