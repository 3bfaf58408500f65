/*
 * Handles a checkbox toggle on one list option. It records the new checked state and builds fresh
 * selection sets that it passes to `result`. Each option's identifying string comes from
 * `conditionOf`, chosen by the model's `selectType`, and that string links an entry in the data
 * set to its id. Single selection keeps only the toggled item, while multiple selection adds the
 * item to copies of the earlier sets or removes it from them. Unchecking while `relatedIdKey` is
 * set also removes the option's id from the view model's `tempData`.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue

/**
 * 列表选择项勾选状态变化时的处理：更新勾选状态，并回传新的已选数据与已选 id
 */
class ComposeListSelectionHandler(
    private val enabled: Boolean,
    private val action: Any?,
    private val checkStatus: MutableState<Boolean>,
    private val model: ModelFlex,
    private val vmSelector: FormViewModel,
    private val singleSelection: Boolean,
    private val selectData: Set<Any>,
    private val selectedIds: Set<String>,
    private val result: (Set<Any>, Set<String>) -> Boolean,
) : (Boolean) -> Unit {
    override fun invoke(check: Boolean) {
        // When disabled, the handler ignores the toggle, so `checkStatus` and the callback stay
        // untouched.
        if (!enabled) return
        checkStatus.value = check

        // This runs only on uncheck. It casts `tempData`'s value to a mutable collection and
        // removes the id in place, without assigning a new value.
        if (!checkStatus.value && !model.relatedIdKey.isNullOrEmpty()) {
            vmSelector.tempData.value?.let {
                (it as MutableCollection<String?>).remove(conditionOf(model.selectType, action))
            }
        }

        @Suppress("UNCHECKED_CAST")
        val actionMap = action as Any
        val newSelectData = mutableSetOf<Any>()
        val newIds = mutableSetOf<String>()

        // In single mode, checking yields exactly one item and its id, and unchecking yields two
        // empty sets, which clears the selection.
        if (singleSelection) {
            if (checkStatus.value) {
                newSelectData.add(actionMap)
                conditionOf(model.selectType, actionMap)?.let { newIds.add(it) }
            }
        } else if (checkStatus.value) {
            newSelectData.addAll(selectData)
            newSelectData.add(actionMap)
            newIds.addAll(selectedIds)
            conditionOf(model.selectType, actionMap)?.let { newIds.add(it) }
        } else {
            // For example, with `selectType` "case", unchecking {id=7} drops every entry whose id
            // resolves to "7" and removes "7" from the ids.
            val condition = conditionOf(model.selectType, actionMap)
            newSelectData.addAll(
                selectData.filter { conditionOf(model.selectType, it) != condition }
            )
            newIds.addAll(selectedIds)
            condition?.let { newIds.remove(it) }
        }
        // The Boolean that `result` returns is not used here.
        result(newSelectData, newIds)
    }

    /** 按 selectType 从选项中取出用于标识该项的值 */
    private fun conditionOf(selectType: String?, action: Any?): String? = when {
        // A `ResponseAction` supplies its own condition whatever `selectType` is, and any other
        // non-map option yields null.
        action is ResponseAction -> action.condition
        // For "enum" and "hourPay", a missing key gives "" rather than null.
        // "polymerizationFlowState" joins value and name with ", ", so {value=1, name=Open} gives
        // "1, Open".
        action is Map<*, *> -> when (selectType) {
            "caseContractList", "case", "nickName", "invoiceCaseClient" -> singleKey(action, "id")
            "caseSerialId" -> singleKey(action, "sequenceNumber")
            "actions" -> firstKey(action, "name", "value")
            "comboBox" -> firstKey(action, "value", "id")
            "currency" -> firstKey(action, "code", "value", "id")
            "organization" -> firstKey(action, "id", "officeId")
            "employee" -> usefulKey(action, "userId", "id")
            "entityNames" -> firstKey(action, "id", "name")
            "enum" -> arrayOf("key").joinToString { action[it]?.toString() ?: "" }
            "hourPay" -> arrayOf("rate").joinToString { action[it]?.toString() ?: "" }
            "actualControllers" -> action.toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString { action[it]?.toString() ?: "" }
            else -> firstKey(action, null, "id", "hash", "value")
        }
        else -> null
    }

    /** 从智能转型 Map 中取指定 key 的 String 值，null/空串则返回 null */
    private fun singleKey(action: Any?, key: String?): String? {
        if (action !is Map<*, *>) return null
        @Suppress("UNCHECKED_CAST")
        action as Map<String, Any>
        // Empty strings become null, so they never count as an id.
        return action[key]?.toString()?.ifEmpty { null }
    }

    /** 先试第一个 key，若为空再依次试其余 key（都为空时返回 null）*/
    private fun firstKey(action: Any?, @Suppress("SameParameterValue") first: String?, vararg rest: String): String? {
        if (action !is Map<*, *>) return null
        @Suppress("UNCHECKED_CAST")
        action as Map<String, Any>
        // The default branch passes null as `first`, so only `rest` is tried. For example, {id="",
        // hash="h1"} gives "h1".
        return action[first]?.toString()?.ifEmpty { null }
            ?: rest.firstNotNullOfOrNull { action[it]?.toString()?.ifEmpty { null } }
    }

    /** 取第一个"有效值"（isUsefulValue）的 key 的 toString() */
    private fun usefulKey(action: Any?, vararg keys: String): String? {
        if (action !is Map<*, *>) return null
        @Suppress("UNCHECKED_CAST")
        action as Map<String, Any>
        // The check goes by the raw value's type, so keys holding other types are skipped. If
        // `userId` fails `isUsefulValue`, `id` is used instead.
        return keys.firstOrNull {
            when (val value = action[it]) {
                is String -> isUsefulValue(value)
                is Int -> isUsefulValue(value)
                is Long -> isUsefulValue(value)
                is Double -> isUsefulValue(value)
                else -> false
            }
        }?.let { action[it]?.toString() }
    }
}
