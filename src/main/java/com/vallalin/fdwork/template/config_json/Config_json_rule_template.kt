/*
 * Gathers typed rules from a tree of config views into the view model and evaluates rules against
 * form data. appendRulesRecursive files every rule under its type in the view model's totalRules,
 * pulling in a linked config json for views of an allowed type. calculateByMathRule and
 * getCalculateResult resolve each operand against the info maps, record its value in the view's
 * observerMap and fold the values by a method. handleFormRules tests conditions through
 * configJsonConditionMatches, clears the data of views whose visible rules did not match and hands
 * the matched keys to formStatusConverter; getConfigViewRecursive flattens a view tree and lists
 * the keys of views lacking visible or required rules.
 */
package com.vallalin.fdwork.template.config_json

import api.ApiService
import com.google.gson.Gson as JsonParser
import android.content.Context
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.widget.formStatusConverter
import com.vallalin.fdwork.view_model.BaseViewModel
import org.json.JSONArray

/**
 * Walks the view and its sub views depth first, parent before children, so rules pile up in
 * viewModel.totalRules in tree order. The linked config is fetched only when api, gson and context
 * are all given, the view type is in allowedType and the path is non-empty; leaving any of them
 * out still collects the rules already on the tree. Rules are appended with no duplicate check, so
 * visiting the same view twice files its rules twice.
 */
suspend fun appendRulesRecursive(
    viewModel: BaseViewModel,
    view: ModelFlex,
    api: ApiService? = null,
    gson: JsonParser? = null,
    context: Context? = null
) {
    // view types whose rules are loaded from a linked config json
    val allowedType = hashSetOf(20)
    val path = view.path
    // add current rule into view rules
    rulesToOneDimen(viewModel, view)
    // collect the rules of the views in the linked config json
    if (api != null && gson != null && context != null && allowedType.contains(view.type) && !path.isNullOrEmpty()) {
        // The view's path serves as the file name and the language branch comes from
        // initBranch(context); a null response skips the linked views.
        val response =
            getConfigJsonAsset(
                apiService = api,
                gson = gson,
                fileName = path,
                context = context,
                languageBranch = initBranch(context),
            )
        response?.views?.forEach {
            rulesToOneDimen(viewModel, it)
            // Sub views of the linked views are walked without api, gson and context, so a linked
            // config nested inside a linked config is not fetched; only the rules already on those
            // views are collected.
            it.views?.forEach { subView -> appendRulesRecursive(viewModel = viewModel, view = subView) }
        }
    }
    // collect the rules of the sub views
    view.views?.forEach { subView ->
        appendRulesRecursive(
            viewModel = viewModel,
            view = subView,
            api = api,
            gson = gson,
            context = context
        )
    }
}

// add current rule into main rules
private fun rulesToOneDimen(viewModel: BaseViewModel, view: ModelFlex) {

    // Fill in rule map
    view.modelRules?.forEach { rules ->
        rules.type?.takeUnless { it.isEmpty() }?.let { typeValue ->
            if (viewModel.totalRules[typeValue] == null) {
                (viewModel.totalRules as MutableMap<CharSequence, MutableList<ModelConfigJsonRules>>)[typeValue] =
                    mutableListOf<ModelConfigJsonRules>()
            }
            // Rules are grouped by their type string; those with a null or empty type are dropped.
            // The list for a type is created on first use through a cast of totalRules to a
            // mutable map, so the map held by the view model must be mutable at run time.
            viewModel.totalRules[typeValue]?.add(rules)
        }
    }
}

/**
 * Evaluates a condition shaped like ${method:[a,b,...]}; only the first regex match is used, with
 * group 1 as the method and group 2 as the comma-separated operands. The result goes to implResult
 * instead of being returned: null when the rule or its condition is null, otherwise the folded
 * total.
 */
fun calculateByMathRule(
    flexModel: ModelFlex,
    currentRule: ModelConfigJsonRules?,
    infoModel: MutableMap<String, Any>,
    parentInfoModel: MutableMap<String, Any>? = null,
    implResult: (Number?, Boolean) -> Unit = { _, _ -> },
) {
    // Stays true unless resolving some dotted operand path runs into a non-empty list.
    var shouldUpdate = true
    val resultValue = currentRule?.condition?.let { condition ->
        val regexResult = Regex("\\$\\{?(\\w+):\\[(.*)\\]\\}?").findAll(condition).map { result ->
            result.groupValues
        }.toMutableList().getOrNull(0)
        val number = flexModel.inputType
        val method = regexResult?.getOrNull(1)
        // Start value of the fold: the identity for sum, subtract and multiply; for divide with a
        // percentage input it is 100, so the first operand is scaled to a percent. An unknown or
        // missing method starts and stays at 0.0, although its operands are still resolved and
        // recorded.
        var sumCount: Double = when (method) {
            "sum", "subtract" -> {
                0.0
            }

            "multiply" -> {
                1.0
            }

            "divide" -> {
                if (number == "percentage") 100.0 else 1.0
            }

            else -> {
                0.0
            }
        }

        // Operands are split on commas and have their double quotes removed, so a quoted operand
        // is handled the same as a bare one.
        regexResult?.getOrNull(2)?.split(",")?.map {
            it.replace("\"", "")
        }?.let { subRegexResult ->
            subRegexResult.forEachIndexed { pathIndex, path ->
                val currentValue = path.takeIf { it.matches(Regex("\\$\\{info:[a-zA-Z0-9.]+\\}")) }?.let { keyPath ->
                    val key = "\\$\\{info:([a-zA-Z0-9.]+)\\}".toRegex().find(keyPath)?.groupValues?.getOrNull(1)
                    // An ${info:key} operand is read from the parent info model whenever one is
                    // given; the own info model is used only when the parent is null.
                    val helperModel = parentInfoModel ?: infoModel
                    val value = helperModel.findMapRecursive(path = key)
                    when (value) {
                        is List<*> -> {
                            // A list value is summed over its numeric and numeric-string elements,
                            // skipping the others; for example ["2", 3, "x"] gives 5.0. Any other
                            // value is parsed from its text and defaults to 0.0.
                            value.fold(0.0) { acc, e ->
                                when (e) {
                                    is String -> e.toDoubleOrNull()
                                    is Number -> e.toDouble()
                                    is Double -> e
                                    else -> null
                                }?.plus(acc) ?: acc
                            }
                        }
                        else -> {
                            value.toString().toDoubleOrNull() ?: 0.0
                        }
                    }
                }?.toDouble() ?: path.takeIf { it.matches(Regex("[0-9.]+")) }?.let {
                    // Operands made only of digits and dots are literals; a text like 1.2.3
                    // matches the pattern but fails to parse, so it counts as 1.0.
                    it.toDoubleOrNull() ?: 1.0
                } ?: path.takeIf { text ->
                    !text.contains(".")
                }?.let {
                    // A plain name without dots is read straight from infoModel, never from the
                    // parent, and a missing or non-numeric value counts as 0.0.
                    infoModel[path]?.toString()?.toDoubleOrNull() ?: 0.0
                } ?: run {
                    // A dotted path: its first segment names the view whose visibility decides
                    // whether the operand counts at all.
                    val subKeyPathList = path.split(".")
                    val key = subKeyPathList.getOrNull(0)
                    // hidden when a view with this key is invisible before any visible one is found
                    val hideState = key?.let {
                        var visible = true
                        // The pairs are scanned in order until one holds a visible view with this
                        // key; an invisible match met before that marks the operand hidden, so a
                        // key that never appears, or first appears visible, is counted.
                        flexModel.currentModelFlex?.find { states ->
                            val state = states.second.find { flex ->
                                flex.keyOutput == key
                            }?.visible
                            if (state == false) visible = false
                            state == true
                        }
                        !visible
                    } ?: false

                    if (hideState) {
                        // A hidden operand contributes 0.0, which zeroes the total under multiply
                        // and divide but leaves a sum unchanged.
                        0.0
                    } else {
                        var info: Any? = infoModel
                        var keyList = 0.0

                        // Descends through nested maps one segment at a time. Example: with
                        // infoModel {a: {b: "7"}} the path a.b leaves info at "7", and the check
                        // after the loop parses it to 7.0.
                        for (subKeyPathIndex in subKeyPathList.indices) {
                            val subKeyPath = subKeyPathList[subKeyPathIndex]
                            when (info) {
                                is MutableMap<*, *> -> info = (info as MutableMap<String, Any?>)[subKeyPath]

                                is MutableList<*> -> {
                                    // Reaching a list ends the walk: each map row is read at the
                                    // next segment if there is one, otherwise at the current one,
                                    // and the rows are summed. Example: items.price over items =
                                    // [{price: "2"}, {price: 3}] gives 5.0, and since the list is
                                    // not empty shouldUpdate turns false.
                                    shouldUpdate = shouldUpdate && info.isEmpty()
                                    keyList = info.fold(0.0) { sumValue, content ->
                                        val value = when (content) {
                                            is Map<*, *> -> {
                                                val subRowKey = subKeyPathList.getOrNull(subKeyPathIndex + 1)

                                                val infoMap = (content as Map<String, Any>)
                                                (subRowKey?.let { infoMap[it] } ?: infoMap[subKeyPath])?.toString()?.toDoubleOrNull() ?: 0.0
                                            }
                                            else -> 0.0
                                        }

                                        sumValue + value
                                    }
                                    break
                                }

                                else -> keyList = info.toString().toDoubleOrNull() ?: 0.0
                            }
                        }
                        // Applies when the path ends on a scalar or a missing key; a null value
                        // prints as "null" and so counts as 0.0. A path ending on a map yields
                        // 0.0.
                        if (info !is MutableMap<*, *> && info !is MutableList<*>) keyList = info.toString().toDoubleOrNull() ?: 0.0

                        keyList
                    }
                }

                // Storage resultCount
                flexModel.observerMap?.set(key = path, value = currentValue)

                // Each operand value is stored in observerMap under its raw operand text before
                // being folded in.
                when (method) {
                    "sum" -> {
                        sumCount += currentValue
                    }

                    "subtract" -> {
                        // Subtract takes the first operand as the base and subtracts the rest; for
                        // example [10, 3, 2] gives 5.0.
                        if (pathIndex == 0) {
                            sumCount = currentValue
                        } else {
                            sumCount -= currentValue
                        }
                    }

                    "multiply" -> {
                        sumCount *= currentValue
                    }

                    "divide" -> {
                        // Divide multiplies the start value by the first operand and divides by
                        // each later one; a zero divisor sets the total to 0.0, and later
                        // divisions leave it there. Example: a percentage input with [30, 120]
                        // gives 100 × 30 / 120 = 25.0, and without percentage it gives 0.25.
                        if (pathIndex == 0) {
                            sumCount *= currentValue
                        } else if (currentValue == 0.0) {
                            sumCount = 0.0
                        } else {
                            sumCount /= currentValue
                        }
                    }
                }
            }
        }

        sumCount
    }

    // When the rule or condition is null this reports (null, true).
    implResult(resultValue, shouldUpdate)
}

/**
 * Same operand resolution and fold as calculateByMathRule, but the method and operands arrive
 * already split: index 1 holds the method and index 2 the operand list, the same layout as that
 * regex's groupValues. The total is both returned and passed to implResult; a null list gives 0.0
 * with shouldUpdate true.
 */
fun getCalculateResult(
    flexModel: ModelFlex?,
    list: MutableList<String>?,
    infoModel: MutableMap<String, Any>,
    parentInfoModel: MutableMap<String, Any>? = null,
    implResult: (Number?, Boolean) -> Unit = { _, _ -> },
): Double {
    var shouldUpdate = true
    // With a null flexModel the divide start ignores percentage, the hidden check finds nothing so
    // every operand counts, and no operand values are recorded.
    val number = flexModel?.inputType
    val method = list?.getOrNull(1)

    var sumCount: Double = when (method) {
        "subtract", "sum" -> 0.0
        "multiply" -> 1.0
        "divide" -> when (number) {
            "percentage" -> 100.0
            else -> 1.0
        }
        else -> 0.0
    }

    val targetArrayList = list?.getOrNull(2)?.split(",")?.map { it.replace("\"", "") }

    targetArrayList?.forEachIndexed { pathIndex, path ->
        val currentValue: Double = path.takeIf { it.matches(Regex("\\$\\{info:[a-zA-Z0-9.]+\\}")) }?.let {
            val key = "\\$\\{info:([a-zA-Z0-9.]+)\\}".toRegex().find(it)?.groupValues?.getOrNull(1)
            val helperModel = parentInfoModel ?: infoModel
            val value = helperModel.findMapRecursive(path = key)
            when (value) {
                is List<*> -> {
                    value.fold(0.0) { acc, e ->
                        when (e) {
                            is String -> e.toDoubleOrNull()
                            is Number -> e.toDouble()
                            is Double -> e
                            else -> null
                        }?.plus(acc) ?: acc
                    }
                }
                else -> {
                    value.toString().toDoubleOrNull() ?: 0.0
                }
            }
        } ?: path.takeIf { it.matches(Regex("[0-9.]+")) }?.let {
            it.toDoubleOrNull() ?: 1.0
        } ?: path.takeIf { text ->
            !text.contains(other = ".")
        }?.let {
            return@let infoModel[path]?.toString()?.toDoubleOrNull()?.toDouble() ?: 0.0
        } ?: run {
            val subKeyPathList = path.split(".")
            val key = subKeyPathList.getOrNull(0)

            // hidden when a view with this key is invisible before any visible one is found
            val hideState = key?.let {
                var visible = true
                flexModel?.currentModelFlex?.find { states ->
                    val state = states.second.find { flex ->
                        flex.keyOutput == key
                    }?.visible
                    if (state == false) visible = false
                    state == true
                }
                !visible
            } ?: false

            if (hideState) {
                0.0
            } else {
                var info: Any? = infoModel
                var keyList = 0.0

                for (subKeyPathIndex in subKeyPathList.indices) {
                    val subKeyPath = subKeyPathList[subKeyPathIndex]
                    when (info) {
                        is MutableMap<*, *> -> info = (info as MutableMap<String, Any?>)[subKeyPath]

                        is MutableList<*> -> {
                            shouldUpdate = shouldUpdate && info.isEmpty()
                            keyList = info.fold(0.0) { sumValue, content ->
                                val value = when (content) {
                                    is Map<*, *> -> {
                                        val subRowKey = subKeyPathList.getOrNull(subKeyPathIndex + 1)

                                        val infoMap = (content as Map<String, Any>)
                                        (subRowKey?.let { infoMap[it] } ?: infoMap[subKeyPath])?.toString()?.toDoubleOrNull()?.toDouble() ?: 0.0
                                    }
                                    else -> 0.0
                                }

                                sumValue + value
                            }
                            break
                        }

                        else -> keyList = info.toString().toDoubleOrNull()?.toDouble() ?: 0.0
                    }
                }
                if (info !is MutableMap<*, *> && info !is MutableList<*>) keyList = info.toString().toDoubleOrNull() ?: 0.0

                keyList
            }
        }

        // Storage resultCount
        flexModel?.observerMap?.set(key = path, value = currentValue)

        when (method) {
            "sum" -> sumCount += currentValue
            "subtract" -> if (pathIndex == 0) sumCount = currentValue else sumCount -= currentValue
            "multiply" -> sumCount *= currentValue
            "divide" -> when (pathIndex == 0) {
                true -> sumCount *= currentValue
                else -> when (currentValue) {
                    0.0 -> sumCount = 0.0
                    else -> sumCount /= currentValue
                }
            }
        }
    }

    implResult(sumCount, shouldUpdate)
    return sumCount
}

/**
 * Process conditions in the form model
 * @receiver System context
 * @param ruleType  rule type
 * @param modelList  Form views
 * @param model input model
 * @param condition base keys
 * @param configJsonMap All form data
 * @param extraMap Parent form data
 * @return Criteria set
 */
@Suppress("UNCHECKED_CAST")
fun Context?.handleFormRules(
    ruleType: String = "visible",
    modelList: List<ModelFlex>? = null,
    model: MutableMap<*, *>? = null,
    condition: List<String>? = null,
    configJsonMap: Map<String, Any?>? = null,
    extraMap: Map<*, *>? = null,
): HashSet<String> {
    val context = this
    val oneDimenViews = modelList
    // The input model is cast and used in place, so the removals below change the caller's map.
    val request = model as MutableMap<String, Any?>?
    val baseData = condition
    val parentInfoModel = extraMap as Map<String, Any?>?
    // keys of all views carrying rules of this type
    val keySlotMap = HashSet<String>()
    // keys whose rule condition matched
    val invalidSlot = HashSet<String>()

    // Views without any rule of the requested type are skipped entirely and their keys are not
    // recorded.
    oneDimenViews?.forEach configJson@{ lastFlex ->
        // rule operation
        val rules = lastFlex.modelRules?.filter {
            it.type == ruleType
        }?.takeIf { it.isNotEmpty() } ?: return@configJson

        // key data
        val key = configJsonKeyPermission(lastFlex)

        rules.forEach rule@{ rule ->
            val condition = rule.condition ?: return@rule
            // A condition shaped as a JSON array is read as a chain of objects that must all
            // match, checked in order and stopping at the first that fails; an empty array counts
            // as matched. If the text does not parse as an array, the whole string is matched as
            // one condition.
            val keyChain: Boolean = when {
                condition.matches(Regex("^\\[.*\\]")) -> {
                    runCatching { JSONArray(condition) }.getOrNull()?.run {
                        var resultCount = true
                        val length = this.length()
                        var index = 0
                        while (index < length && resultCount) {
                            val singleBooleanChain = this.getJSONObject(index).toString()
                            resultCount = singleBooleanChain.configJsonConditionMatches(
                                infoMap = request,
                                configJsonMap = configJsonMap,
                                parentInfoModel = parentInfoModel
                            )
                            index++
                        }
                        resultCount
                    } ?: condition.configJsonConditionMatches(
                        infoMap = request,
                        configJsonMap = configJsonMap,
                        parentInfoModel = parentInfoModel
                    )
                }

                else -> {
                    condition.configJsonConditionMatches(
                        infoMap = request,
                        configJsonMap = configJsonMap,
                        parentInfoModel = parentInfoModel
                    )
                }
            }

            // Rules of one view are joined by OR: any matching rule puts the key in invalidSlot,
            // which therefore holds the keys whose conditions hold.
            if (keyChain) invalidSlot.add(element = key)
        }

        keySlotMap.add(element = key)

        // Delete data when no visible rule matched the key
        key?.takeIf {
            // Clearing applies only to visible rules on views that ask for it. invalidSlot is
            // shared across views, so a key already matched by an earlier view with the same key
            // is kept.
            it !in invalidSlot && ruleType == "visible" && lastFlex.clearIfInvisible
        }?.also {
            // The view's selectable output keys are removed along with the key itself, so no
            // leftover selection stays in the model.
            lastFlex.selectableModelOutput?.also { key ->
                request?.remove(key = key)
            }
            lastFlex.selectableIdArrayOutput?.also { key ->
                request?.remove(key = key)
            }
            lastFlex.selectableIdsOutput?.also { key ->
                request?.remove(key = key)
            }
            request?.remove(key = it)
        }
    }

    // The base keys and the matched keys go to formStatusConverter, whose set is the result; a
    // null condition list passes an empty array.
    return formStatusConverter(
        context,
        baseData?.let {
            keySlotMap.addAll(elements = it)
            it.toTypedArray()
        } ?: arrayOf<String>(),
        invalidSlot.toTypedArray()
    )
}

/**
 * The key of a config view in the page's visible and must-fill sets: its keyPermission
 */
fun ModelFlex.configJsonKeyPermission(): String = configJsonKeyPermission(this)

/**
 * Lays the config [views] out flat into [flexList], sub views after their parent; the keys of the views without a
 * visible rule go to [visibleKeys], those of the required views without a required rule to [requiredKeys]
 */
fun List<ModelFlex>.getConfigViewRecursive(
    visibleKeys: MutableList<String>,
    requiredKeys: MutableList<String>?,
    flexList: MutableList<ModelFlex>,
) {
    // Pre-order: each view is added before its sub views, so a parent always precedes its children
    // in flexList.
    forEach { flex ->
        flexList.add(flex)
        val key = flex.configJsonKeyPermission()
        // A view with no rules at all counts as lacking a visible rule, so its key is listed; keys
        // are added once per view, so views sharing a key list it more than once.
        if (flex.modelRules?.any { it.type == "visible" } != true) visibleKeys.add(key)
        // Only views marked required are considered, and nothing is collected when requiredKeys is
        // null.
        if (flex.required && flex.modelRules?.any { it.type == "required" } != true) requiredKeys?.add(key)
        flex.views?.getConfigViewRecursive(visibleKeys, requiredKeys, flexList)
    }
}
