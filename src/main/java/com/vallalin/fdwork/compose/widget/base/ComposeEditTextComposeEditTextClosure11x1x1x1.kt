/*
 * Turns a selected item into a display string and passes it to updateModelFlex, running as a
 * suspend callback that takes a coroutine scope. A ResponseAction gives its displayName, a String
 * is used as it is, and a Map is read by keys chosen from model.selectType; any other input ends
 * with no callback.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves a display name for the selected item, depending on the field's select type,
 * and passes it to [updateModelFlex] when one is found.
 */
internal class ComposeEditTextComposeEditTextClosure11x1x1x1(
    private val selectData: Any?,
    private val model: ModelFlex,
    private val updateModelFlex: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is never used, and the two helpers are local to this call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // First non-empty value among the given keys
        fun Map<*, *>.value(vararg keys: String): String? = keys.firstNotNullOfOrNull { k -> this[k]?.toString()?.takeIf { it.isNotEmpty() } }

        // All non-empty values among the given keys, joined with ":"
        fun Map<*, *>.joinValues(vararg keys: String): String? = keys.mapNotNull { k -> this[k]?.toString()?.takeIf { it.isNotEmpty() } }.joinToString(":")

        // Key order decides which value wins. For "case" with serialId "12" and name "Sale", the
        // result is "12:Sale", and with only name it is "Sale". With neither key, joinValues gives
        // an empty string rather than null.
        val displayName = when (selectData) {
            is ResponseAction -> selectData.displayName ?: return
            is String -> selectData
            is Map<*, *> -> when (model.selectType) {
                "organization" -> selectData.value("displayName")
                "case" -> selectData.joinValues("serialId", "name")
                "currency" -> selectData.value("code", "value", "displayText", "name")
                "hourPay" -> selectData.value("rate")
                "actualControllers", "entityNames" -> selectData.value("name")
                "employee" -> selectData.value(
                    "inChargeLawyerName", "confirmLawyerName",
                    "lawyerName", "employeeName",
                    "displayName", "userName", "name"
                )
                "client" -> selectData.joinValues("serialId", "name")
                "comboBox" -> selectData.value("displayText", "name")
                "invoiceCaseClient" -> selectData.value("regName")
                "actions" -> selectData.value("displayName", "description", "displayText")
                "caseFolders" -> selectData.value("crumbs", "folderName", "name")
                "caseSerialId" -> selectData.value("sequenceNumberStr")
                "caseContractList" -> selectData.value("title")
                "polymerizationFlowState" -> selectData.value("displayName")
                "nickName" -> selectData.value("nickName")
                else -> selectData.value("displayName", "displayText", "name")
            }
            else -> {
                // This branch also catches a null selectData, and returns without a callback, just
                // as a ResponseAction with a null displayName does.
                return
            }
        }

        // Only null is filtered out here, so an empty join result from "case" or "client" still
        // reaches the callback.
        displayName?.let { updateModelFlex(displayName) }
    }
}
