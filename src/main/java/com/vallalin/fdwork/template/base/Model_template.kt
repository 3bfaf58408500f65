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
        when (selectType) {
            "caseContractList", "case", "nickName", "invoiceCaseClient" -> filled("id")
            "caseSerialId" -> filled("sequenceNumber")
            "actions" -> filled("name", "value")
            "comboBox" -> filled("value", "id")
            "currency" -> filled("code", "value", "id")
            "organization" -> filled("id", "officeId")
            "employee" -> arrayOf("userId", "id").firstOrNull {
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
