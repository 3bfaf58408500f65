/*
 * Works out whether a selectable action stays enabled and writes the answer to stateEnabled each
 * time it runs as a suspend lambda on a coroutine scope. With no disable rules, an enabled item
 * stays enabled unless an id taken from the action, chosen by model.selectType, is found in a
 * non-null disableIdSet. With rules, an enabled item stays enabled only when no rule's condition
 * matches the action map. When enabled is false, every branch yields false.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.convertToIdEnum
import com.vallalin.fdwork.template.base.convertToIdHourPay
import com.vallalin.fdwork.template.base.convertToIdPolymerization
import com.vallalin.fdwork.template.base.isUsefulValue
import kotlinx.coroutines.CoroutineScope

class DisableConditionCheck(
    private val disableConditions: List<ModelConfigJsonRules>?,
    private val enabled: Boolean,
    private val disableIdSet: Set<String>?,
    private val action: Any?,
    private val model: ModelFlex,
    private val stateEnabled: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val validAndDisable =
            if (disableConditions.isNullOrEmpty()) {
                if (enabled) {
                    // The action's id, picked by the select type, disables it when listed in disableIdSet
                    disableIdSet?.contains(
                        when (action) {
                            is ResponseAction -> (action.condition)
                            is Map<*, *> -> {
                                @Suppress("UNCHECKED_CAST")
                                val item = action as Map<String, Any?>
                                when (model.selectType) {
                                    "actions" -> item.findUsefulValue("name", "value")
                                    "organization" -> item.findUsefulValue("id", "officeId")
                                    "entityNames" -> item.findUsefulValue("id", "name")
                                    "caseSerialId" -> {
                                        // An empty sequence number is treated like a missing one
                                        // and gives a null id.
                                        item["sequenceNumber"]?.toString()?.takeIf { it.isNotEmpty() }
                                    }

                                    "enum" -> {
                                        // With a single key, joinToString returns only the
                                        // converted value for "key", with no separator added.
                                        val keys = arrayOf("key")
                                        keys.joinToString(transform = convertToIdEnum(action))
                                    }

                                    "hourPay" -> {
                                        val keys = arrayOf("rate")
                                        keys.joinToString(transform = convertToIdHourPay(action))
                                    }

                                    "polymerizationFlowState" -> {
                                        // Two keys give both converted values joined by the
                                        // default ", " separator, value first and then name.
                                        val keys = arrayOf("value", "name")
                                        keys.joinToString(
                                            transform = convertToIdPolymerization(action)
                                        )
                                    }

                                    "comboBox" -> item.findUsefulValue("value", "id")
                                    "currency" -> item.findUsefulValue("code", "value", "id")
                                    "caseContractList", "case", "nickName", "invoiceCaseClient" -> item.findUsefulValue(
                                        "id"
                                    )

                                    "actualControllers" -> item.toString()

                                    "employee" -> {
                                        // Takes the first of userId or id whose value is a String,
                                        // Int, Long or Double that passes isUsefulValue. Values of
                                        // any other type are skipped, and if neither key qualifies
                                        // the id is null.
                                        val key = arrayOf("userId", "id").firstOrNull { key ->
                                            when (val value = item[key]) {
                                                is String -> value.isUsefulValue()
                                                is Int -> value.isUsefulValue()
                                                is Long -> value.isUsefulValue()
                                                is Double -> value.isUsefulValue()
                                                else -> false
                                            }
                                        }
                                        key?.let { item[it]?.toString() }
                                    }

                                    else -> item.findUsefulValue(
                                        null, "id", "hash", "value"
                                    )
                                }
                            }

                            else -> {
                                // Actions that are neither a ResponseAction nor a map give a null
                                // id.
                                null
                            }
                        }
                    ) != true
                } else {
                    false
                }
            } else if (enabled) {
                // none is true when no predicate matches, so the item stays enabled only if no
                // rule fires. A rule without a condition, or an action that is not a MutableMap,
                // counts as not matching for that rule.
                disableConditions.none { rule ->
                    rule.condition?.let { condition ->
                        configJsonConditionMatches(
                            condition = condition,
                            target = action as? MutableMap<String, Any?> ?: return@none false,
                            configJsonMap = model.configJsonMap
                        )
                    } ?: return@none false
                }
            } else {
                false
            }

        // The value is overwritten on every run, so a disabled state is cleared as soon as the
        // conditions stop matching.
        stateEnabled.value = validAndDisable
    }
}
