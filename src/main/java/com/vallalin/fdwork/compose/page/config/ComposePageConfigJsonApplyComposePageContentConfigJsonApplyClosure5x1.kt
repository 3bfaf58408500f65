/*
 * Coroutine block that merges navigation parameters into the config form. It acts only when
 * flbState holds 0 or 2: it reads the "composeMergeParams" string, normalises its JSON and parses
 * it with Gson into a map. Entries whose key already has a non-null, non-empty value in
 * vmScaffold.targetState are dropped. The rest go through arrangeConfigForm, and then updateForm
 * refreshes the form.
 */
package com.vallalin.fdwork.compose.page.config

import com.google.gson.Gson as p_2
import android.content.Context
import androidx.compose.runtime.State
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator
import com.vallalin.fdwork.template.config_json.arrangeConfigForm
import com.vallalin.fdwork.template.config_json.findActivity
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * 在 flbState 为 0 或 2 时，把上一页传来的 composeMergeParams 通过 [arrangeConfigForm] 合并到表单中，
 * 表单里已有非空值的字段不会被覆盖。
 */
internal class ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure5x1(
    private val flbState: State<Int?>,
    private val vmNav: ComposeNavigator,
    private val context: Context,
    private val gson: p_2,
    private val vmScaffold: ConfigFormModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null state also returns here, because null equals neither 0 nor 2.
        if (flbState.value != 0 &&
            flbState.value != 2) return

        val params = vmNav.getStringParam(
            context.findActivity(), "composeMergeParams"
        )?.takeIf { it.isNotEmpty() }

        if (params != null) {
            runCatching {
                // 去掉数组值外层的引号，并把每个键名的首字母转为小写
                val raws = params
                    .replace(":\"[", ":[")
                    .replace("]\"}", "]}")
                    .replace("]\",", "],")
                // Each quoted key followed by a colon keeps its quote and gets its first letter
                // lowercased, so "UserName": becomes "userName":. A parse failure or a non-map
                // result gives null and skips the merge.
                gson.fromJson(
                    raws.replace("\"(\\w+)\":".toRegex()) { matchResult ->
                        "${matchResult.value.first()}${
                            matchResult.value.substring(1).replaceFirstChar { it.lowercase(Locale.ROOT) }
                        }"
                    },
                    Map::class.java
                ) as? MutableMap<String, Any?>
            }.getOrNull()?.let { mergeParams ->
                val target = vmScaffold.targetState.value as Map<String, Any?>?
                if (target == null) return
                // Example: target {name="A", code=""} with params {name="B", code="C"} keeps only
                // code="C", since an empty string counts as unfilled.
                mergeParams.keys.filter { target.keys.contains(it) && target[it] != null && target[it] != "" }.forEach {
                    mergeParams.remove(it)
                }
                arrangeConfigForm(mergeParams, target, vmScaffold)
                vmScaffold.updateForm(context)
            }
        }
    }
}
