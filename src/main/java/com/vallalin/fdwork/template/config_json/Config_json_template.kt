/*
 * Fills ${prefix:path} placeholders in config strings from a page's record, its parent,
 * translations or other configJsonMap entries, and turns the result back into maps. Pages share
 * state through configJsonMap under "config", "info" and "batchData". startConfigJsonRedirect
 * packs the substituted params and the batch records into a Bundle. On the next page,
 * initConfigJson stores the config and the record, merges composeMergeParams into that record
 * through initConfigInfo, and reads batchData back. createDescModelFlex prepares read-only views
 * from a record.
 */
package com.vallalin.fdwork.template.config_json

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import action.ActionList
import app.action.FlexNavigator.Companion.navigateFromConfig
import app.config.MergeMode
import app.form.ComposeNavigator
import com.google.gson.Gson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * 替换配置字符串中的 ${前缀:路径}：info 取 [info]（没有则取 configJsonMap["info"]），parent 取 [parent]，
 * lang 取 [sauryKeyMap]，其余前缀取 configJsonMap[前缀]，没有前缀取 info。由内向外替换。
 * 整段为 "${...}" 且值不是字符串时按 JSON 写入；找不到值时为空（[returnNullIfFieldNoFound] 时返回 null）
 */
@Suppress("UNCHECKED_CAST")
fun arrangeConfigString(
    config: String?,
    configJsonMap: Map<String, Any?>? = null,
    info: Map<*, *>? = null,
    parent: Map<*, *>? = null,
    gson: Gson? = null,
    context: Context? = null,
    sauryKeyMap: Map<String, String>? = null,
    returnNullIfFieldNoFound: Boolean = false,
): String? {
    if (config == null) return null
    val json = gson ?: Gson()
    // Matches one ${...} that holds no braces, with an optional quote just before and after it.
    // Because braces are excluded, nested placeholders resolve from the inside out: in ${a:${b}}
    // the ${b} matches first.
    val regex = Regex("(\"?)\\$\\{([^{}]*)\\}(\"?)")
    var text: String = config
    // Each pass replaces one placeholder and then rescans the whole text, so a value that itself
    // contains ${...} is substituted in turn.
    while (true) {
        val match = regex.find(text) ?: break
        val (quoteStart, token, quoteEnd) = match.destructured
        // Without a colon the prefix is "" and substringAfter returns the whole token, so ${name}
        // reads "name" from info.
        val prefix = token.substringBefore(':', "")
        val path = token.substringAfter(':')
        // A lang key with no translation yields the key itself. Other prefixes search
        // configJsonMap[prefix] by path, then fall back to a flat entry keyed "prefix:path".
        val value = when (prefix) {
            "", "info" -> findMapRecursive(info ?: configJsonMap?.get("info"), path)
            "parent" -> findMapRecursive(parent, path)
            "lang" -> sauryKeyMap?.get(path) ?: path
            else -> configJsonMap?.get(prefix).findMapRecursive(path)
                ?: configJsonMap?.get("$prefix:$path")
        }
        // One missing value makes the whole string null, not just that placeholder.
        if (value == null && returnNullIfFieldNoFound) return null
        // Only a placeholder with a quote on both sides counts as a whole JSON value; a single
        // quote is kept as plain text.
        val quoted = quoteStart.isNotEmpty() && quoteEnd.isNotEmpty()
        val replacement = when {
            // When the value is missing, "${x}" becomes the JSON literal null with its quotes
            // dropped, while an unquoted ${x} becomes empty.
            value == null -> if (quoted) "null" else "$quoteStart$quoteEnd"
            // Quoted strings go through Gson, so quotes and backslashes inside them are escaped;
            // unquoted strings are pasted raw.
            value is String -> if (quoted) json.toJson(value) else "$quoteStart$value$quoteEnd"
            // A quoted non-string replaces the quotes as well: "${n}" with 5.0 becomes 5.0, and a
            // map becomes a JSON object.
            quoted -> json.toJson(value)
            else -> "$quoteStart${if (value is Map<*, *> || value is Collection<*>) json.toJson(value) else value}$quoteEnd"
        }
        text = text.replaceRange(match.range, replacement)
    }
    return text
}

/**
 * 替换后的配置 JSON 转为 Map
 */
@Suppress("UNCHECKED_CAST")
fun arrangeConfigModel(
    config: String?,
    gson: Gson,
    info: Map<*, *>? = null,
    parent: Map<*, *>? = null,
    configMap: Map<String, Any?>? = null,
): MutableMap<String, Any?>? =
    arrangeConfigString(config, configMap, info, parent, gson)?.takeIf { it.isNotEmpty() }?.let {
        // Malformed JSON gives null rather than throwing; Gson reads untyped numbers as Double.
        runCatching { gson.fromJson(it, HashMap::class.java) as MutableMap<String, Any?>? }.getOrNull()
    }

/**
 * [current] 中的 "${...}" 按 [arrangeConfigString] 替换后的 Map
 */
@Suppress("UNCHECKED_CAST")
fun arrangeConfigMap(
    current: Map<String, Any?>?,
    configMap: Map<String, Any?>? = null,
    info: Map<*, *>? = null,
    parent: Map<*, *>? = null,
    gson: Gson? = null,
    context: Context? = null,
    sauryKeyMap: Map<String, String>? = null,
): MutableMap<String, Any?>? {
    val json = gson ?: Gson()
    // Round-trips the map: it is serialised to JSON, substituted and parsed back. An empty or
    // unparsable result gives null.
    return arrangeConfigString(current?.let { json.toJson(it) }, configMap, info, parent, json, context, sauryKeyMap)
        ?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { json.fromJson(it, HashMap::class.java) as MutableMap<String, Any?>? }.getOrNull() }
}

/**
 * 配置文件分支（版本），取自 user.editionName
 */
fun initBranch(context: Context?): String? =
    context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.getString("editionName", null)

/**
 * 当前页面的记录 configJsonMap["info"]，没有则建一个空的
 */
@Suppress("UNCHECKED_CAST")
fun initInfoByViewModel(viewModel: BaseViewModel?): MutableMap<String, Any?> =
    viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>
        ?: HashMap<String, Any?>().also { viewModel?.configJsonMap?.put("info", it) }

/**
 * Walks the ContextWrapper chain down to an Activity; returns null when the chain holds none.
 */
tailrec fun Context?.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * 按 [params] 拼好跳转参数（composeMergeParams，批量时取第一条记录），再按 [config] 的 pageType 跳到 [redirectPath]
 */
fun startConfigJsonRedirect(
    params: String?,
    configJsonMap: Map<String, Any?>?,
    info: Map<*, *>? = null,
    batchData: List<*>? = null,
    vmNav: ComposeNavigator?,
    config: ModelConfigJson?,
    redirectPath: String?,
    actionMode: String? = null,
    gson: Gson,
) {
    // Without a record, the first batch entry serves as info for substitution.
    val mergeParams = arrangeConfigString(
        params,
        configJsonMap,
        info ?: batchData?.firstOrNull() as? Map<*, *>,
        gson = gson,
    )?.takeIf { it.isNotEmpty() }
    val bundle = Bundle().apply {
        mergeParams?.let { putString("composeMergeParams", it) }
        // the records of a batch action, which the page reads back as configJsonMap["batchData"]
        batchData?.takeIf { it.isNotEmpty() }?.let { putString("batchData", gson.toJson(it)) }
    }
    vmNav.navigateFromConfig(bundle, redirectPath, configModel = config)
}

/**
 * 请求参数：去掉值为 null 或空字符串的项
 */
fun buildRequestParams(map: Map<*, *>): HashMap<String, Any?> =
    HashMap<String, Any?>().apply {
        // Only null and "" values are dropped; 0, false and blank strings stay, and keys become
        // strings.
        map.forEach { (key, value) ->
            if (key != null && value != null && value != "") put(key.toString(), value)
        }
    }

/**
 * 跳转时传递的记录字段：passInfoKeys 里的每个 key，另带上记录 id
 */
fun configRedirectIds(keys: Set<String>): Set<String> = LinkedHashSet(keys).apply { add("id") }

/**
 * 页面的配置放进 configJsonMap["config"]（列表请求的 searchParams 等从这里取）
 */
fun initConfigJson(configJsonMap: MutableMap<String, Any?>, model: ModelConfigJson?, context: Context?) {
    configJsonMap["config"] = model
}

/**
 * 页面配置放进 [holder] 与 configJsonMap["config"]，表单的记录 [info] 放进 configJsonMap["info"]
 */
@Suppress("UNCHECKED_CAST")
fun initConfigJson(
    holder: ActionList<ModelConfigJson>,
    configJsonMap: MutableMap<String, Any?>,
    model: ModelConfigJson,
    context: Context?,
    info: Any? = null,
    navigator: ComposeNavigator? = null,
) {
    holder.value = model
    initConfigJson(configJsonMap, model, context)
    if (info is MutableMap<*, *>) {
        configJsonMap["info"] = info
        // Fills only the empty fields with the previous page's params, mutating the map just
        // stored under "info".
        initConfigInfo(context.findActivity(), navigator, info, MergeMode.REPLACE_IF_EMPTY)
    }
    // These are the batch records passed by startConfigJsonRedirect; unparsable JSON leaves the
    // key unset.
    navigator?.getStringParam(context.findActivity(), "batchData")?.takeIf { it.isNotEmpty() }?.let { json ->
        runCatching { Gson().fromJson(json, List::class.java) }.getOrNull()?.let { configJsonMap["batchData"] = it }
    }
}

/**
 * 表单页面的配置：同上，没有记录时用 [viewModel] 的 configJsonMap["info"]（没有则建一个空的）
 */
fun initConfigJson(
    viewModel: BaseViewModel,
    holder: ActionList<ModelConfigJson>,
    configJsonMap: MutableMap<String, Any?>,
    model: ModelConfigJson,
    context: Context?,
    info: Any? = null,
    navigator: ComposeNavigator? = null,
) {
    // With no record, the view model's info map is used, created and registered under its
    // configJsonMap if absent, so the view model and the page share one map.
    initConfigJson(holder, configJsonMap, model, context, info ?: initInfoByViewModel(viewModel), navigator)
}

/**
 * 把上一页传来的 composeMergeParams 合并进记录 [info]；[mode] 为 REPLACE_IF_EMPTY 时不覆盖已有的非空值
 */
@Suppress("UNCHECKED_CAST")
fun initConfigInfo(activity: Activity?, navigator: ComposeNavigator?, info: MutableMap<*, *>, mode: MergeMode) {
    // Missing params or invalid JSON leave info untouched.
    val params = navigator?.getStringParam(activity, "composeMergeParams")?.takeIf { it.isNotEmpty() } ?: return
    val map = runCatching { Gson().fromJson(params, HashMap::class.java) as Map<String, Any?> }.getOrNull() ?: return
    val target = info as MutableMap<String, Any?>
    map.forEach { (key, value) ->
        val old = target[key]
        // For example, an old "" with a new "A" becomes "A", while an old "B" is kept unless mode
        // is REPLACE.
        if (mode == MergeMode.REPLACE || old == null || old == "") target[key] = value
    }
}

/**
 * The record's fields of a group on a detail page: each config view of [views], read-only, with its value from the
 * record under its textKey and its label in the page's language
 */
fun Map<String, Any?>.createDescModelFlex(
    views: List<ModelFlex>?,
    context: Context?,
    sauryKeyMap: Map<String, String>,
    configJsonMap: Map<String, Any?>?,
    singleLine: Boolean,
    viewModel: BaseViewModel?,
): List<ModelFlex> = views.orEmpty().map { view ->
    view.also {
        // Mutates the given views in place and returns them. content comes from this record
        // through textKey and is null when textKey is null.
        it.content = it.textKey?.let { key -> findMapRecursive(this, key) }
        // The placeholder is translated from placeholderKey; the old text is kept when no
        // translation is found.
        it.placeholder = sauryKeyMap.getSauryValue(context, it.placeholderKey) ?: it.placeholder
        it.singleLine = singleLine
        it.enabled = false
        it.configJsonMap = configJsonMap
        it.bindingViewModel = viewModel
    }
}
