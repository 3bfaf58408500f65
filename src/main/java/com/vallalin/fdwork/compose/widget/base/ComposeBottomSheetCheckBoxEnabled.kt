package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.config_json.findConditionMatches
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/**
 * Evaluates and updates the `enabled` state of a checkbox component in a Compose bottom sheet.
 *
 * - If [disableConditions] are defined:
 *   - Any condition match disables the checkbox.
 *   - If none of them match, the checkbox is enabled (if [enabled] is true).
 * - If [disableConditions] are not defined, fallback to ID set matching logic.
 *
 * This function is suspendable and intended to be used in coroutine-based UI logic.
 *
 * @param scope Coroutine scope the effect runs in.
 * @param disableConditions (Optional) List of rules to determine disabling logic (JSON-based conditions).
 * @param enabled Whether the UI component is currently enabled by static configuration.
 * @param disableIdSet (Optional) Fallback set of IDs that, if matched, will disable the checkbox.
 * @param action The incoming data source representing current form state.
 * @param model The model defining checkbox type and fallback info.
 * @param stateEnabled State holder for enabling/disabling the checkbox visually.
 */
suspend fun composeBottomSheetCheckBoxEnabled(
    scope: CoroutineScope,
    disableConditions: List<ModelConfigJsonRules>?,
    enabled: Boolean,
    disableIdSet: Set<String>?,
    action: Any?,
    model: ModelFlex,
    stateEnabled: BoolState
) {
    // Conditional rule-based disable override
    val isEnabled = if (disableConditions.isNullOrEmpty()) {
        if (enabled) {
            // The box stays enabled unless the derived id is in disableIdSet. A null set or a null
            // id keeps it enabled.
            disableIdSet?.contains(
                if (action is ResponseAction) {
                    action.condition
                } else if (action is Map<*, *>) {
                    // For each selectType, keys are tried in order. The first key whose string
                    // form is non-empty supplies the id. For example, a "currency" map with an
                    // empty code and value "USD" yields "USD".
                    when (model.selectType) {
                        "caseContractList" -> {
                            (arrayOf("id").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "actions" -> {
                            (arrayOf("name", "value").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "comboBox" -> {
                            (arrayOf("value", "id").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "caseSerialId" -> {
                            (arrayOf("sequenceNumber").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "case" -> {
                            (arrayOf("id").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "nickName" -> {
                            (arrayOf("id").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "invoiceCaseClient" -> {
                            (arrayOf("id").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "currency" -> {
                            (arrayOf("code", "value", "id").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "hourPay" -> {
                            // A missing rate gives an empty id rather than null, so the set lookup
                            // still runs.
                            arrayOf("rate").joinToString(transform = { key -> action[key]?.toString() ?: "" })
                        }

                        "organization" -> {
                            (arrayOf("id", "officeId").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "employee" -> {
                            (arrayOf("userId", "id").firstNotNullOfOrNull {
                                it.takeIf {
                                    // Only String, Int, Long and Double values are tested with
                                    // isUsefulValue. Values of any other type never supply the id.
                                    when (val value = action[it]) {
                                        is String -> value.isUsefulValue()
                                        is Int -> value.isUsefulValue()
                                        is Long -> value.isUsefulValue()
                                        is Double -> value.isUsefulValue()
                                        else -> false
                                    }
                                }
                            })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "entityNames" -> {
                            (arrayOf("id", "name").firstNotNullOfOrNull { it.takeIf { action[it]?.toString().isNullOrEmpty().not() } })?.let { key ->
                                action[key]?.toString()
                            }
                        }

                        "actualControllers" -> {
                            // The whole map's string form is the id, so an entry in disableIdSet
                            // must equal the map's toString output to disable it.
                            action.toString()
                        }

                        "polymerizationFlowState" -> {
                            // The parts are joined with the default ", " separator. For example,
                            // value 2 and name "Open" give "2, Open". A missing key adds an empty
                            // part.
                            arrayOf("value", "name").joinToString(transform = { key -> action[key]?.toString() ?: "" })
                        }

                        else -> {
                            // A null key that holds a value yields no id
                            arrayOf(null, "id", "hash", "value").firstOrNull { action[it]?.toString().isNullOrEmpty().not() }?.let { key ->
                                action[key]?.toString()
                            }
                        }
                    }
                } else {
                    // Actions that are neither ResponseAction nor Map yield a null id, so they
                    // always stay enabled here.
                    null
                }
            ) != true
        } else {
            false // Disabled if the static config already disables it
        }
    } else {
        // A rule matches only when every entry of its JSON array matches the action. An empty
        // array matches vacuously and disables the box. A null condition, or an action that isn't
        // a mutable map, never matches. Malformed JSON makes JSONArray throw.
        if (enabled) {
            // One or more rule matches disable the checkbox
            disableConditions.any { condition ->
                condition.condition?.let { json ->
                    JSONArray(json).run {
                        (0 until length()).all { i ->
                            (action as? MutableMap<String, Any?>)?.let { findConditionMatches(get(i).toString(), it) } == true
                        }
                    }
                } == true
            } != true
        } else {
            // When static config disables the box, the rules are not evaluated.
            false
        }
    }

    // Update the enabled state
    stateEnabled.value = isEnabled
}

/** Type alias for enabled state container. */
typealias BoolState = MutableState<Boolean>
