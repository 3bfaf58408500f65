/*
 * Walks and rewrites loosely typed config data: nested Map and List trees read from JSON, and
 * plain objects read by field name through getFieldValue. The path helpers split a dotted path and
 * step through Map keys and List indices. convertMapInfoRecursive builds on findMapRecursive to
 * replace `info:` and `global:` references in a mutable parameter map, in place, from the view
 * model's configJsonMap. textKeyElementMatches tests an element against alternative key/value
 * conditions through compareConditionAreSame. Reflection and merge helpers copy same-named,
 * same-typed fields between objects, and add map entries without overwriting existing ones.
 */
package com.vallalin.fdwork.template.base

import action.ActionList
import androidx.lifecycle.LiveData as D_2
import app.form.ComposeNavigator
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.regex.Pattern
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * Flattens a tree depth-first, each node before its own children, following any `children` field
 * that holds a List. Example: [A(children=[B, C]), D] appends A, B, C, D. A null list adds
 * nothing, and nodes without a List `children` are leaves.
 */
fun appendRecursive(
    oneDimenData: MutableList<Any>,
    childrenData: List<Any>?
) {
    childrenData?.forEach {
        oneDimenData.add(it)
        val children = it.getFieldValue("children")
        if (children is List<*>) {
            @Suppress("UNCHECKED_CAST")
            appendRecursive(oneDimenData, children as List<Any>)
        }
    }
}

/**
 * Conditions are alternatives, and the pairs inside one condition must all match. It returns true
 * as soon as one condition's every key equals the element's value, read from a Map entry or else
 * by field name. Example: [{a:1}, {a:2, b:3}] against {a:2, b:3} fails the first condition and
 * passes the second, so the result is true. An empty list, or an empty condition map, yields true.
 */
fun List<Map<String, Any?>>.compareConditionAreSame(
    element: Any?
): Boolean {
    var isSame = true
    for (condition in this) {
        // Reset for each condition so a failure in an earlier alternative does not carry over;
        // after the loop the flag reflects only the last condition tried.
        isSame = true
        condition.forEach { (key, value) ->
            isSame = if (element is Map<*, *>) {
                (isSame && (element[key] == value))
            } else {
                (isSame && (element.getFieldValue(key) == value))
            }
        }
        if (isSame) break
    }
    return isSame
}

/**
 * `info`/`global`替换
 * 1. `info:a.b.c` = infoMap中按路径`a.b.c`查找的值
 * 2. `${global:x${info:y}z.a.b}` = configJsonMap[`global:x${info:y}z`]中按路径`a.b`查找的值
 * 3. `global:x.a.b` = infoMap[a][b]
 * 字符串数组逐项通过arrangeConfigString替换,Map递归处理
 * */
@Suppress("UNCHECKED_CAST")
fun convertMapInfoRecursive(
    viewModel: BaseViewModel,
    vmNav: ComposeNavigator,
    alterParams: MutableMap<String, Any?>
) {
    // Only values of existing keys are reassigned, so the map gains and loses no keys while it is
    // iterated. Nested maps are rewritten in place, and lists are replaced by new lists.
    alterParams.forEach {
        val key = it.key
        val value = it.value
        when {
            value is String && value.isNotEmpty() -> {
                var isComplexStringSearch = false
                // Each `info:path` match overwrites the value with the looked-up result, so with
                // several matches the last one wins. When configJsonMap has no `info` entry, the
                // path is asked of the navigator's string params instead.
                val regex2 = "(info):([a-zA-Z0-9.]+)".toRegex()
                for (group in regex2.findAll(value).map(MatchResult::groupValues)) {
                    val path = group[2]
                    alterParams[key] = if (viewModel.configJsonMap["info"] == null) vmNav.getStringParam(null, path) else viewModel.configJsonMap["info"].findMapRecursive(path)
                }

                // Group 1 is the whole lookup key from `global:` through the segment after the
                // nested `${info:...}`, and group 3 is the trailing path. The greedy segment stops
                // at the first dot, so `${global:a${info:b}c.x.y}` gives key `global:a${info:b}c`
                // and tail `.x.y`.
                val regex = "\\$\\{(global:[a-zA-Z0-9/]+(\\$\\{info:\\w+\\})[a-zA-Z0-9/]+)([a-zA-Z0-9.]+)\\}".toRegex()

                for (group in regex.findAll(value).map(MatchResult::groupValues)) {
                    if (group.getOrNull(0) != null) {
                        val globalPath = group[1]
                        val rest = group[3]
                        // A leading dot is dropped, so `.a.b` becomes path `a.b`; any other first
                        // character is kept as part of the path.
                        val path = if (rest.isNotEmpty()) {
                            buildString {
                                append(
                                    if (rest[0] == '.') {
                                        ""
                                    } else {
                                        rest[0]
                                    }
                                )
                                append(
                                    rest.substring(1)
                                )
                            }
                        } else ""

                        // The key keeps the `${info:...}` text as written; it is not resolved
                        // before the lookup.
                        alterParams[key] = viewModel.configJsonMap[globalPath].findMapRecursive(path)
                        // Marks the value as handled so the plain `global:` pass below does not
                        // overwrite this result.
                        isComplexStringSearch = true
                    }
                }

                if (!isComplexStringSearch) {
                    "((global):([a-zA-Z/0-9]*))([.a-zA-Z0-9\\[\\]]*)".toRegex().run {
                        for (group in findAll(value).map(MatchResult::groupValues)) {
                            var result: Any? = viewModel.configJsonMap["info"] as? Map<*, *>
                            group.getOrNull(4)
                                ?.toString()
                                .splitClearSpace(".")
                                ?.filter {
                                    it.isNotEmpty()
                                }
                                ?.forEach {
                                    // A segment that cannot be followed is skipped rather than
                                    // ending the walk: return@forEach moves on to the next segment
                                    // from the same node. Such segments include the wrong
                                    // container type, a missing key or an index out of range.
                                    val tmp = if (Pattern.matches("\\d+", it)) {
                                        val int = it.toInt()
                                        (result as? List<*>)?.getOrNull(int) ?: return@forEach
                                    } else {
                                        (result as? Map<*, *>)?.get(it) ?: return@forEach
                                    }
                                    result = tmp
                                }
                            // Assigned even when no segment resolved, in which case the whole info
                            // map, or null, becomes the value.
                            alterParams[key] = result
                        }
                    }
                }
            }
            value is MutableMap<*, *> -> convertMapInfoRecursive(viewModel, vmNav, value as MutableMap<String, Any?>)

            // Maps in the list are rewritten in place and kept. Strings go through
            // arrangeConfigString with the info map passed twice, and keep their original text
            // when it returns null. Other items pass through unchanged.
            value is List<*> -> {
                val list = value.map {
                    when (it) {
                        is MutableMap<*, *> -> {
                            convertMapInfoRecursive(
                                viewModel,
                                vmNav,
                                it as MutableMap<String, Any?>
                            )
                            it
                        }
                        is String -> {
                            arrangeConfigString(
                                it,
                                viewModel.configJsonMap,
                                viewModel.configJsonMap["info"] as Map<*, *>?,
                                viewModel.configJsonMap["info"] as Map<*, *>?
                            ) ?: it
                        }

                        else -> it
                    }
                }.takeIf { l -> l.isNotEmpty() }

                // An empty list becomes null through takeIf, so the original empty list stays in
                // the map.
                if (list != null) {
                    alterParams[key] = list
                }
            }
            else -> {}
        }
    }
}

/**
 * Copies into the receiver, or into a LiveData's current value, each field that content declares
 * under the same Java field name with the same type text. Only properties declared directly on
 * each class are considered, not inherited ones. Ignored names, missing counterparts and type
 * mismatches are skipped, and a null LiveData value stops the copy. An ActionList receiver is
 * refreshed afterwards.
 */
fun <T : Any, R : Any> T.fillDiffContent(
    content: R,
    ignoreFields: HashSet<String>? = null
) {
    // 1. 构建 content 属性表 (按Java字段名索引)
    val contentFields = content::class.declaredMemberProperties
        .associateBy {
            // Properties without a backing field are keyed by null.
            it.javaField?.name
        }

    // 2. 获取实际操作对象
    val targetObj = (if (this is D_2<*>) value else this) ?: return
    val targetClass: KClass<out Any> = targetObj::class

    // 3. 遍历 target 的所有声明属性
    targetClass.declaredMemberProperties.forEach { targetField ->
        val javaField = targetField.javaField  ?: return@forEach
        javaField.isAccessible = true
        val fieldName = javaField.name

        val contentField = contentFields[fieldName] ?: return@forEach

        if (ignoreFields != null && fieldName in ignoreFields) return@forEach

        // Types are compared as text with a trailing `?` removed, so `String?` and `String` count
        // as the same type.
        if (contentField.returnType.toOriginType() != targetField.returnType.toOriginType()) return@forEach

        @Suppress("UNCHECKED_CAST")
        contentField as KProperty1<R, *>

        // 4. 暴力反射设置值 (Java层)
        contentField.isAccessible = true
        // Reads through content's property getter and writes straight to the target's Java field.
        javaField.set(targetObj, contentField.get(content))

        (contentFields as MutableMap<String?, *>).remove(fieldName)
    }

    if (this is ActionList<*>) {
        refresh()
    }
}

/**
 * Example: `kotlin.String?` becomes `kotlin.String`. Only the outer nullability mark is removed,
 * so `kotlin.collections.List<kotlin.Int?>` is unchanged.
 */
private fun KType.toOriginType(): String {
    val typeName = this.toString()

    // 如果不可空,直接返回完整类型
    if (!isMarkedNullable) return typeName

    // 处理可空类型：直接去掉末尾的"?"
    return typeName.substring(0, typeName.length - 1)
}

/**
 * Runs impl with the receiver as `this` and returns its result.
 */
inline fun <T, R> T.itemMap(
    crossinline impl: T.() -> R
): R {
    return impl()
}

/**
 * Adds entries from resourceMap only for keys the receiver lacks, so existing values win, even
 * null ones. When includeKeys is given, only those keys are considered. Example: {a:1} merged with
 * {a:2, b:3} gives {a:1, b:3}.
 */
fun MutableMap<String, Any?>.mergeMap(
    resourceMap: Map<String, Any?>,
    includeKeys: HashSet<String>? = null
) {
    resourceMap.forEach {
        val key = it.key
        val value = it.value

        if (!contains(key) && (includeKeys == null || key in includeKeys)) {
            put(key, value)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun textKeyElementMatches(condition: Any?, content: Any?): Boolean {
    // A single condition map is wrapped as a one-item list. Any other non-list condition,
    // including null, means no constraint, and the function returns true.
    val listOfMaps = when (condition) {
        is Map<*, *> -> mutableListOf(condition as Map<String, Any?>)
        is List<*> -> (condition as List<Map<String, Any?>>).toMutableList()
        else -> null
    }

    if (listOfMaps != null && !listOfMaps.compareConditionAreSame(content)) return false

    return true
}

/**
 * 按路径（a.b.0.c）取 Map / List 中的值
 */
@JvmName("findMapRecursiveOf")
fun findMapRecursive(map: Any?, path: Any?): Any? = map.findMapRecursive(path?.toString())

/**
 * A Map step reads the segment as a key, and a List step parses it as an index. A non-numeric list
 * segment, an index out of range, a null value or a scalar before the end all yield null. An empty
 * path returns the receiver. Example: {a:[{c:5}]} with `a.0.c` gives 5.
 */
fun Any?.findMapRecursive(path: String?): Any? {
    if (path.isNullOrEmpty()) return this
    var result: Any? = this
    for (key in path.split('.')) {
        result = when (result) {
            is Map<*, *> -> result[key]
            is List<*> -> key.toIntOrNull()?.let { result.getOrNull(it) }
            else -> return null
        } ?: return null
    }
    return result
}

/**
 * 按路径（a.b.c）删除 Map 中的值
 */
@Suppress("UNCHECKED_CAST")
fun Any?.removeMapRecursive(path: String?) {
    if (path.isNullOrEmpty()) return
    // The parent is found from all segments but the last, and an empty parent path means the
    // receiver itself. The last key is removed only if that parent is a MutableMap.
    val keys = path.split('.')
    (findMapRecursive(keys.dropLast(1).joinToString(".")) as? MutableMap<String, Any?>)?.remove(keys.last())
}

/** A JSON object text with each repeated key kept once, at its last value (Gson refuses repeated keys) */
fun String.replaceDuplicateKeys(): String = runCatching { org.json.JSONObject(this).toString() }.getOrDefault(this)

/**
 * The header of a group of fields on a detail page: the config view [model] as a title, with the record's value
 * under its textKey
 */
fun Map<String, Any?>.initDescModelFlex(
    placeholderKey: String?,
    permissionKey: String,
    editable: Boolean,
    model: ModelFlex,
    configJsonMap: Map<String, Any?>?,
    viewModel: BaseViewModel?,
): ModelFlex = ModelFlex().also {
    it.isTitle = true
    it.type = model.type
    it.keyTitle = model.keyTitle
    it.roundBracketTitle = model.roundBracketTitle
    it.placeholderSupplementKey = model.placeholderSupplementKey
    it.showTitle = model.showTitle
    it.isExpand = model.isExpand
    it.placeholderKey = placeholderKey
    it.placeholder = model.placeholder
    it.keyPermission = permissionKey
    it.enabled = editable
    // Null when the model has no textKey; otherwise the textKey is used as a dotted path into this
    // record map.
    it.content = model.textKey?.let { key -> findMapRecursive(this, key) }
    it.parentModel = model
    it.configJsonMap = configJsonMap
    it.bindingViewModel = viewModel
}

/** Whether a value along [path] (a.b.c; lists on the way match when any element does) equals [searchValue] */
fun searchListMapRecursive(map: Any?, path: String, searchValue: String): Boolean {
    // Empty segments are dropped, so `a..b` acts as `a.b`.
    val keys = path.split('.').filter { it.isNotEmpty() }
    fun search(node: Any?, index: Int): Boolean = when {
        // Lists are checked before the end-of-path test, so a list is fanned out even at the end.
        // Example: {a:[{b:1}, {b:2}]} with path `a.b` and value `2` is true.
        node is List<*> -> node.any { search(it, index) }
        // A missing value never matches, since null has no text to compare.
        index == keys.size -> node?.toString() == searchValue
        node is Map<*, *> -> search(node[keys[index]], index + 1)
        else -> false
    }
    return search(map, 0)
}
