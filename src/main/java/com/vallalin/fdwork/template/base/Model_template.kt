/*
 * Turns a selectable item into the id it submits and the name it shows, choosing the keys by its
 * field's select type. A workflow ResponseAction gives its condition and display name, and a
 * String shows as itself. A map is read through the private helpers, which take the first entry
 * that has text or join the filled ones. Any other item gives null.
 */
package com.vallalin.fdwork.template.base

import com.vallalin.fdwork.model.response.ResponseAction

/**
 * The id of a selectable item, read as its select type says: a workflow action's condition, or the first
 * filled of the map's id keys; null for anything else.
 */
fun Any?.convertToId(selectType: String? = null): String? = when (this) {
    is ResponseAction -> condition
    is Map<*, *> -> {
        // Value of the first key whose entry is not empty
        fun filled(vararg keys: String?): String? =
            keys.firstOrNull { !this[it]?.toString().isNullOrEmpty() }?.let { this[it]?.toString() }
        // The select type picks the keys, tried in order. For example, "currency" with {code: "",
        // value: "USD"} skips the empty code and returns "USD". "actualControllers" returns the
        // whole map's toString rather than one entry.
        when (selectType) {
            "caseContractList", "case", "nickName", "invoiceCaseClient" -> filled("id")
            "caseSerialId" -> filled("sequenceNumber")
            "actions" -> filled("name", "value")
            "comboBox" -> filled("value", "id")
            "currency" -> filled("code", "value", "id")
            "organization" -> filled("id", "officeId")
            "employee" -> arrayOf("userId", "id").firstOrNull {
                // Here "filled" is not enough: an id of 0 or "0" is also skipped. For example,
                // {userId: 0, id: "17"} gives "17". Values of other types, such as Boolean, never
                // count.
                when (val value = this[it]) {
                    is String -> value.isUsefulValue()
                    is Int -> value.isUsefulValue()
                    is Long -> value.isUsefulValue()
                    is Double -> value.isUsefulValue()
                    else -> false
                }
            }?.let { this[it]?.toString() }
            "entityNames" -> filled("id", "name")
            "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(this))
            "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(this))
            "actualControllers" -> toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(this))
            else -> filled(null, "id", "hash", "value")
        }
    }
    else -> null
}

@JvmName("convertToIdOf")
fun convertToId(item: Any?, selectType: String? = null): String? = item.convertToId(selectType)

/**
 * The unchecked cast throws for a non-map argument. In this file, callers pass only items already
 * matched as Map.
 */
@Suppress("UNCHECKED_CAST")
private fun textOf(map: Any?, key: String?): String? = (map as Map<String?, Any?>)[key]?.toString()

/**
 * Returns the first key whose text is non-empty, reading it a second time, or null when none has
 * text. For example, comboBox {displayText: "", name: "A"} gives "A".
 */
private fun filledValue(map: Any?, vararg keys: String?): String? =
    keys.firstOrNull { textOf(map, it).isNullOrEmpty().not() }?.let { textOf(map, it) }

/**
 * Joins the non-empty texts with ":", so {serialId: "C12", name: "Lease"} gives "C12:Lease". With
 * no filled key, it returns "" rather than null.
 */
private fun joinFilled(map: Any?, vararg keys: String): String =
    keys.mapNotNull { textOf(map, it)?.takeIf { value -> value.isNotEmpty() } }.joinToString(":")

/** The name a selectable item shows, by the select type of its field. */
fun Any?.convertToDisplayName(selectType: String?): String? =
    when (val item = this) {
        is ResponseAction -> item.displayName
        is String -> item
        is Map<*, *> -> when (selectType) {
            "caseContractList" -> filledValue(item, "title")
            "client" -> joinFilled(item, "serialId", "name")
            "actions" -> filledValue(item, "displayName", "description", "displayText")
            "comboBox" -> filledValue(item, "displayText", "name")
            "caseFolders" -> filledValue(item, "crumbs", "folderName", "name")
            "caseSerialId" -> filledValue(item, "sequenceNumberStr")
            "case" -> joinFilled(item, "serialId", "name")
            "enum" -> arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(item))
            "nickName" -> filledValue(item, "nickName")
            "invoiceCaseClient" -> filledValue(item, "regName")
            "currency" -> filledValue(item, "code", "value", "displayText", "name")
            "hourPay" -> filledValue(item, "rate")
            "organization" -> filledValue(item, "displayName")
            "employee" -> filledValue(item, "inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name")
            "entityNames", "actualControllers" -> filledValue(item, "name")
            "polymerizationFlowState" -> filledValue(item, "displayName")
            else -> filledValue(item, "displayName", "displayText", "name")
        }
        else -> null
    }
