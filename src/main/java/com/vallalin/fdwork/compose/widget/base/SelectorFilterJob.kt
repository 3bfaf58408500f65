/*
 * Filters a full item list into a query list by matching each item's display text against the text
 * query, then may call b() on the sheet state. The query list is always cleared first. If the
 * query is non-empty, it gets the matching items in their original order. If the query is empty,
 * it gets all items. Each item's display text depends on its type and, for maps, on
 * model.selectType, which picks the keys to read.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import N.P5
import regex.RegexUtils
import text.TextConverter
import c0.t_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import kotlinx.coroutines.delay

suspend fun selectorFilter(
    queryData: t_2<Any?>,
    totalData: t_2<Any?>,
    sheetState: P5,
    model: ModelFlex,
    textQuery: MutableState<String>
) {
    queryData.clear()

    // Keep the items whose display name contains the query text
    if (selectorTextQuery(textQuery).isNotEmpty()) {
        // filter keeps the matching items in the same order as totalData.
        queryData.addAll(
            totalData.filter { item ->
                val selectType = model.selectType
                // For maps, the first key with non-empty text wins. For example, a "currency" map
                // {code:"", value:"abc"} yields "abc". The "enum" branch and joinFilledValues give
                // "" rather than null when the keys are missing. Items that are not a
                // ResponseAction, String or Map give null.
                val displayName = when (item) {
                    is ResponseAction -> item.displayName
                    is String -> item
                    is Map<*, *> -> when (selectType) {
                        "caseContractList" -> item.firstFilledValue("title")
                        "client", "case" -> item.joinFilledValues(null, "name")
                        "actions" -> item.firstFilledValue("displayName", "description", "displayText")
                        "comboBox" -> item.firstFilledValue("displayText", "name")
                        "caseFolders" -> item.firstFilledValue("crumbs", "folderName", "name")
                        "caseSerialId" -> item.firstFilledValue("sequenceNumberStr")
                        "enum" -> arrayOf("description").joinToString { key -> item[key]?.toString().orEmpty() }
                        "nickName" -> item.firstFilledValue("nickName")
                        "invoiceCaseClient" -> item.firstFilledValue("regName")
                        "currency" -> item.firstFilledValue("code", "value", "displayText", "name")
                        "hourPay" -> item.firstFilledValue("rate")
                        "organization", "polymerizationFlowState" -> item.firstFilledValue("displayName")
                        "employee" -> item.firstFilledValue(
                            "inChargeLawyerName", "confirmLawyerName", "lawyerName",
                            "employeeName", "displayName", "userName", "name"
                        )
                        "entityNames", "actualControllers" -> item.firstFilledValue("name")
                        else -> item.firstFilledValue("displayName", "displayText", "name")
                    }
                    else -> null
                }
                // Regex.escape makes the query literal, so a query "a.b" matches only the text
                // "a.b" somewhere in the name. The item is kept if either the raw name or its
                // TextConverter form matches.
                RegexUtils.matches(RegexUtils.compile(".*"+ Regex.escape(selectorTextQuery(textQuery))+".*"), displayName)
                    || RegexUtils.matches(RegexUtils.compile(".*"+ Regex.escape(selectorTextQuery(textQuery))+".*"), TextConverter.convert(displayName))
            }
        )
    } else {
        queryData.addAll(totalData)
    }

    if (selectorTextQuery(textQuery).isNotEmpty()) {
        // delay is cancellable, so if the calling coroutine is cancelled during these 500 ms, b()
        // is never called.
        delay(500)
        sheetState.b()
    } else {
        // No local result and no spinner data
        if (queryData.isEmpty() && (model.spinnerData?.d() as List<*>?).isNullOrEmpty()) {
            sheetState.b()
        }
    }
}

// Value of the first key whose text is not empty
private fun Map<*, *>.firstFilledValue(vararg keys: String): String? =
    keys.firstOrNull { !this[it]?.toString().isNullOrEmpty() }?.let { this[it]?.toString() }

// Non-empty values of the keys joined by ':'
private fun Map<*, *>.joinFilledValues(vararg keys: String?): String =
    keys.mapNotNull { this[it]?.toString()?.takeIf { value -> value.isNotEmpty() } }.joinToString(":")
