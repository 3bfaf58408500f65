package com.vallalin.fdwork.template.base

import com.vallalin.fdwork.model.response.ResponseAction

@Suppress("UNCHECKED_CAST")
private fun textOf(map: Any?, key: String?): String? = (map as Map<String?, Any?>)[key]?.toString()

private fun filledValue(map: Any?, vararg keys: String?): String? =
    keys.firstOrNull { textOf(map, it).isNullOrEmpty().not() }?.let { textOf(map, it) }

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
