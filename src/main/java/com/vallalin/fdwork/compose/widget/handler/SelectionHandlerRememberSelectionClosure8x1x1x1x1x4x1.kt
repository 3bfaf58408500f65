/*
 * Turns selected items into identifier strings and stores both the items and the identifiers in
 * the model and the form view model. Each item yields at most one identifier, chosen by the item's
 * kind and, for maps, by model.selectType. Items that yield none are left out of the identifiers
 * only, and identifiers follow the order of result.
 */
package com.vallalin.fdwork.compose.widget.handler

import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue

/**
 * 按选择类型取出每个选中项的标识，写入模型内容并同步到选择器。
 */
internal class SelectionHandlerRememberSelectionClosure8x1x1x1x1x4x1(
    private val result: List<Any?>,
    private val model: ModelFlex,
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Holds identifiers in result order; duplicates stay here and are only removed in the set
        // built below.
        val argument = ArrayList<String>()
        result.forEach {
            // A ResponseAction gives its condition, actualControllers gives the whole map as text,
            // and other select types take the first key with a usable value. For example, currency
            // with code "" and value "USD" skips code and yields "USD". The default key list
            // starts with a null key, so a map entry stored under null wins first. Any other item
            // yields null.
            val condition = when (it) {
                is ResponseAction -> it.condition
                is Map<*, *> -> when (val selectType = model.selectType) {
                    "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(it))
                    "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(it))
                    "actualControllers" -> it.toString()
                    "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(it))
                    // 员工按值的类型判断是否有效
                    "employee" -> arrayOf("userId", "id").firstOrNull { key ->
                        when (val value = it[key]) {
                            is String -> isUsefulValue(value)
                            is Int -> isUsefulValue(value)
                            is Long -> isUsefulValue(value)
                            is Double -> isUsefulValue(value)
                            else -> false
                        }
                    }?.let { key ->
                        it[key]?.toString()
                    }

                    else -> when (selectType) {
                        "caseContractList", "case", "invoiceCaseClient", "nickName" -> arrayOf("id")
                        "caseSerialId" -> arrayOf("sequenceNumber")
                        "actions" -> arrayOf("name", "value")
                        "comboBox" -> arrayOf("value", "id")
                        "currency" -> arrayOf("code", "value", "id")
                        "organization" -> arrayOf("id", "officeId")
                        "entityNames" -> arrayOf("id", "name")
                        else -> arrayOf(null, "id", "hash", "value")
                    }.firstOrNull { key ->
                        !it[key]?.toString().isNullOrEmpty()
                    }?.let { key ->
                        it[key]?.toString()
                    }
                }

                else -> null
            }

            // A null identifier adds nothing to content, but the item still goes into selectedList
            // and the selection set.
            condition?.let { argument.add(it) }
        }

        // Deduplicated copy for the selection; content below keeps the full list with its order
        // and duplicates.
        val argumentSet = argument.toMutableSet()

        model.content = argument
        // Copied, so later changes to result do not reach the model's list.
        model.selectedList = result.toMutableList()
        // Items and identifiers go in as separate sets, so their sizes can differ when items were
        // dropped or shared an identifier.
        vmSelector.setSelection(result.toMutableSet(), argumentSet)
    }
}
