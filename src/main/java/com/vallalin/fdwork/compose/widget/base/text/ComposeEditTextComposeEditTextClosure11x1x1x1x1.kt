/*
 * A suspend function object that turns a selected value into display text and passes it to
 * updateModelFlex. invoke calls resolveDisplayName with selectData and model.selectType. A
 * ResponseAction gives its displayName and a String passes through unchanged. A Map is searched
 * with a key list chosen by selectType, via firstNonEmpty or nonEmptyValues. Any other value
 * yields null.
 */
package com.vallalin.fdwork.compose.widget.base.text

import kotlinx.coroutines.CoroutineScope as E_2

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToDisplayNameClosure31

internal class ComposeEditTextComposeEditTextClosure11x1x1x1x1(
    private val selectData: Any?,
    private val model: ModelFlex,
    private val updateModelFlex: (String) -> Unit
) : suspend (E_2) -> Unit? {
    /**
     * When resolveDisplayName returns null, updateModelFlex is not called and invoke returns null;
     * an empty string is still passed on.
     */
    override suspend fun invoke(scope: E_2): Unit? = resolveDisplayName(selectData, model.selectType)?.let { updateModelFlex(it) }

    private fun firstNonEmpty(
        data: Map<String, Any?>,
        vararg keys: String,
    ): String? {
        // Keys are tried in the given order; a missing or null value, or one whose toString is
        // empty, is skipped, and null comes back if no key qualifies.
        return keys.firstNotNullOfOrNull { key ->
            data[key]
                ?.toString()
                ?.takeIf(String::isNotEmpty)
        }
    }

    private fun nonEmptyValues(
        data: Map<String, Any?>,
        vararg keys: String,
    ): List<String> {
        // Unlike firstNonEmpty, every qualifying value is kept in key order, so serialId 12 and
        // name "Acme" give ["12", "Acme"].
        return keys.mapNotNull { key ->
            data[key]
                ?.toString()
                ?.takeIf(String::isNotEmpty)
        }
    }

    // Map entries are looked up by the keys that belong to the select type; the first non-empty value wins
    private fun resolveDisplayName(
        value: Any?,
        selectType: String?,
    ): String? {
        return when (value) {
            is ResponseAction -> value.displayName
            is String -> value
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val data = value as Map<String, Any?>
                val keys =
                    when (selectType) {
                        "hourPay" -> arrayOf("rate")
                        "client", "case" -> return nonEmptyValues(data, "serialId", "name").joinToString(":")
                        "organization" -> arrayOf("displayName")
                        "employee" -> {
                            // Order sets priority: inChargeLawyerName wins over name when both are
                            // non-empty.
                            arrayOf("inChargeLawyerName", "confirmLawyerName", "lawyerName", "employeeName", "displayName", "userName", "name")
                        }
                        "caseFolders" -> arrayOf("crumbs", "folderName", "name")
                        "caseSerialId" -> arrayOf("sequenceNumberStr")
                        "caseContractList" -> arrayOf("title")
                        "invoiceCaseClient" -> arrayOf("regName")
                        "entityNames", "actualControllers" -> arrayOf("name")
                        "currency" -> arrayOf("code", "value", "displayText", "name")
                        "actions" -> arrayOf("displayName", "description", "displayText")
                        "comboBox" -> arrayOf("displayText", "name")
                        "enum" -> return arrayOf("description").joinToString(transform = ModelTemplateConvertToDisplayNameClosure31(value))
                        "nickName" -> arrayOf("nickName")
                        "polymerizationFlowState" -> arrayOf("displayName")
                        else -> arrayOf("displayName", "displayText", "name")
                    }
                // Values go through toString, so a numeric rate of 120.5 becomes "120.5".
                firstNonEmpty(data, *keys)
            }
            else -> null
        }
    }
}
