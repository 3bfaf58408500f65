/*
 * Evaluates a ModelFlex's rules of one type inside Compose. handlerRuleByType returns the first
 * rule of a type. handlerRules first scans rule conditions for ${info:...} and ${temp:...}
 * placeholders and reads the values those paths point to. It then re-evaluates the rules whenever
 * the notifier, key, any of those values or the model changes. Evaluation runs on Dispatchers.IO
 * and writes its outcome both to a remembered state and back into model.required or model.enabled.
 */
package com.vallalin.fdwork.compose.handler.handlerRules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import androidx.compose.runtime.livedata.observeAsState

/**
 * 查找第一個 type 為指定值的規則 */
internal fun findRuleByType(flex: ModelFlex?, type: String): ModelConfigJsonRules? =
    flex?.modelRules?.firstOrNull { it.type == type }

/**
 * 取得指定 type 的 rules
 */
@Composable
fun handlerRuleByType(flex: ModelFlex?, type: String = "style"): ModelConfigJsonRules? {
    // 用 derivedStateOf 緩存計算結果，rules 變更時重新計算
    val filteredRuleState = remember(flex?.rules) { derivedStateOf {
        // The cache is rebuilt only when flex?.rules changes. The result is null when flex or its
        // modelRules is null or no rule has the type.
        findRuleByType(flex, type)
    } }
    return filteredRuleState.value
}

/**
 * 處理規則的函數，根據傳入的規則類型進行處理
 * @param model 模型
 * @param key 鍵
 * @param ruleType 規則類型
 * @return 規則計算結果（可用或必填）
 */
@Composable
fun handlerRules(
    model: ModelFlex,
    key: Int = 0,
    ruleType: String = "enabled"
): Boolean {
    // 保存規則計算結果，初始值依規則類型取自 model
    val result = remember { mutableStateOf(if (ruleType == "required") model.required else model.enabled) }
    // Each new notifier value becomes a key of the second LaunchedEffect, forcing re-evaluation.
    val notifier = model.notifier.observeAsState()
    val scopeRules = rememberCoroutineScope()
    // 記錄當前 rules 的依賴 key 集合
    val parentKeys = remember { MutableItemList<String>() }
    // parentKeys gets paths from ${info:...} and tempKeys from ${temp:...}. Both are snapshot
    // lists, so growing them recomposes and refreshes the watched values. A path repeated across
    // conditions is added again.
    val tempKeys = remember { MutableItemList<String>() }

    LaunchedEffect(model) {
        val rules = model.modelRules?.filter { it.type == ruleType }
        if (rules != null) {
            // 只收集含有 info 或 temp key 的 rules
            val dynamicRules = rules.filter {
                val cond = it.condition
                cond != null && (cond.contains("\${info:") || cond.contains("\${temp:"))
            }
            for (rule in dynamicRules) {
                val condition = rule.condition ?: continue
                // A condition wrapped in [ ] is parsed as a JSON array of objects, and each object
                // is scanned as a string. One wrapped in { } is scanned directly. Any other shape
                // contributes no keys.
                if (Regex("^\\[.*\\]$").matches(condition)) {
                    val jsonArray = JSONArray(condition)
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i).toString()
                        collectTemplateKeys(parentKeys, tempKeys, item)
                    }
                } else if (Regex("^\\{.*\\}$").matches(condition)) {
                    collectTemplateKeys(parentKeys, tempKeys, condition)
                }
            }
        }
    }
    // 只監視依賴 key 對應的值
    val infoValues = parentKeys.map { key ->
        model.parentInfoModel?.findMapRecursive(key)
    }
    // These value lists are effect keys, so a change in any watched info or temp value restarts
    // evaluation.
    val tempValues = tempKeys.map { key ->
        model.configJsonMap?.get("temp")?.let { it.findMapRecursive(key) }
    }
    LaunchedEffect(notifier.value, key, infoValues, tempValues, model) {
        // The job runs in the composition's scope rather than the effect's, so restarting the
        // effect does not cancel it.
        scopeRules.launch(Dispatchers.IO) {
            // any yields true once a rule has no condition or its condition matches. For example,
            // with conditions false then true, the result is true. With no rules of the type,
            // takeIf gives null and the model's current value is kept.
            result.value = model.modelRules?.filter { it.type == ruleType }
                ?.takeIf { rules -> rules.isNotEmpty() }?.any { rules ->
                val lastInfo = model.configJsonMap?.get("request")
                val currentInfo = model.configJsonMap?.get("info")
                // 若 info 為空，則設為 request
                if (currentInfo is Map<*, *> && currentInfo.isEmpty() && lastInfo is Map<*, *> && lastInfo.isNotEmpty()) {
                    // An empty info map is filled from a non-empty request map before matching.
                    model.configJsonMap.setFieldValue("info", lastInfo)
                }
                val condition = rules.condition
                // request is passed as the info context when present, otherwise info. A value that
                // is not a mutable map arrives as null.
                condition == null || condition.configJsonConditionMatches((lastInfo ?: model.configJsonMap?.get("info")) as? MutableMap<String, Any?>, model.configJsonMap)
            } ?: if (ruleType == "required") model.required else model.enabled
            if (ruleType == "required")
                // Writing back keeps the model's value, which is also the initial state and the
                // fallback, in step with the last outcome.
                model.required = result.value
            else
                model.enabled = result.value
        }
    }

    // The IO result appears on a later recomposition, not in this return.
    return result.value
}

// 解析條件中的 info 與 temp key
private fun collectTemplateKeys(
    infoKeysState: MutableItemList<String>,
    tempKeysState: MutableItemList<String>,
    s: String
) {
    // The first match of each pattern is added here and later matches below, so every occurrence
    // is kept. For example, "${info:a.b} ${temp:c} ${info:d}" gives info [a.b, d] and temp [c].
    Regex("\\$\\{info:([a-zA-Z.0-9]+)\\}").find(s)?.groupValues?.getOrNull(1)?.let { infoKeysState.add(it) }
    Regex("\\$\\{temp:([a-zA-Z.0-9]+)\\}").find(s)?.groupValues?.getOrNull(1)?.let { tempKeysState.add(it) }
    // and the keys after the first
    Regex("\\$\\{info:([a-zA-Z.0-9]+)\\}").findAll(s).drop(1).forEach { infoKeysState.add(it.groupValues[1]) }
    Regex("\\$\\{temp:([a-zA-Z.0-9]+)\\}").findAll(s).drop(1).forEach { tempKeysState.add(it.groupValues[1]) }
}
