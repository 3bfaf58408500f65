package com.vallalin.fdwork.compose.widget.handler

import androidx.compose.runtime.State
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToDisplayNameClosure31
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import kotlinx.coroutines.CoroutineScope

// Pushes the current selection into the form callbacks once initialisation and fetching are done.
internal class SelectionHandlerRememberSelectionClosure9x1(
    private val autoUpdateForm: Boolean,
    private val selectionDataSet: State<Set<Any>?>,
    private val model: ModelFlex,
    private val initDelegate: State<Boolean?>,
    private val fetchCompleteDelegate: State<Boolean?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (initDelegate.value == true && fetchCompleteDelegate.value == true && autoUpdateForm) {
            val currentSelection = selectionDataSet.value
            model.selectedList = currentSelection?.toMutableList()
            model.updateFormArr?.invoke(model.selectedList)
            model.updateFormStrArr?.invoke(currentSelection?.mapNotNull { conditionOf(it, model.selectType) }?.toMutableList())
            model.updateFormStrNames?.invoke(currentSelection?.mapNotNull { displayNameOf(it, model.selectType) }?.joinToString { it })
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun rawValue(map: Any?, key: String?): Any? = (map as Map<String?, Any?>)[key]

private fun textOf(map: Any?, key: String?): String? = rawValue(map, key)?.toString()

private fun filledValue(map: Any?, vararg keys: String?): String? =
    keys.firstOrNull { textOf(map, it).isNullOrEmpty().not() }?.let { textOf(map, it) }

private fun joinFilled(map: Any?, vararg keys: String): String =
    keys.mapNotNull { textOf(map, it)?.takeIf { value -> value.isNotEmpty() } }.joinToString(":")

private fun usefulValue(map: Any?, vararg keys: String): String? =
    keys.firstOrNull { key ->
        when (val value = rawValue(map, key)) {
            is String -> value.isUsefulValue()
            is Int -> value.isUsefulValue()
            is Long -> value.isUsefulValue()
            is Double -> value.isUsefulValue()
            else -> false
        }
    }?.let { key -> textOf(map, key) }

private fun conditionOf(item: Any?, selectType: String?): String? =
    when (item) {
        is ResponseAction -> item.condition
        is Map<*, *> -> when (selectType) {
            "caseContractList", "case", "nickName", "invoiceCaseClient" -> filledValue(item, "id")
            "caseSerialId" -> filledValue(item, "sequenceNumber")
            "actions" -> filledValue(item, "name", "value")
            "comboBox" -> filledValue(item, "value", "id")
            "currency" -> filledValue(item, "code", "value", "id")
            "organization" -> filledValue(item, "id", "officeId")
            "employee" -> usefulValue(item, "userId", "id")
            "entityNames" -> filledValue(item, "id", "name")
            "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(item))
            "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(item))
            "actualControllers" -> item.toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(item))
            else -> filledValue(item, null, "id", "hash", "value")
        }
        else -> null
    }

private fun displayNameOf(item: Any?, selectType: String?): String? =
    when (item) {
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
