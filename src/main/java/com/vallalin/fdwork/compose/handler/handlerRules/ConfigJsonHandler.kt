/*
 * Reads a page config JSON from the app's assets and holds it as Compose state. getConfigJsonAsset
 * cleans up the path and looks in the language-branch folder first, then the shared folder. It
 * parses the file with Gson on the IO dispatcher and returns null when reading fails; the
 * ApiService extension only forwards to it. rememberConfigJson takes the path from its argument,
 * else from a navigation parameter, and keeps one state per path, seeded with initJson. It also
 * starts an effect, keyed by that path, that is handed the state to fill.
 */
package com.vallalin.fdwork.compose.handler.handlerRules

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import api.ApiService
import app.form.ComposeNavigator
import app.usecase.TabsViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.findActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * 按路径读取页面配置：assets/config_json/<分支>/<路径>.json，没有则 assets/config_json/<路径>.json
 * 读取失败时提示“配置错误”并返回 null
 */
suspend fun getConfigJsonAsset(
    apiService: ApiService?,
    gson: Gson,
    fileName: String?,
    context: Context?,
    languageBranch: String?,
    processType: String? = null,
    vmTabs: TabsViewModel? = null,
): ModelConfigJson? = withContext(Dispatchers.IO) {
    // Example: " /home/list.json " is trimmed to "/home/list.json", then to "home/list.json", then
    // becomes "home/list". So "home/list" and "/home/list.json" find the same asset.
    val path = fileName?.trim()?.trim('/')?.removeSuffix(".json")
    // With no path or no context, nothing is read and the result is null.
    if (path.isNullOrEmpty() || context == null) return@withContext null
    try {
        val assets = context.assets
        // The candidates are listed in order of preference. With branch "en" and path "home/list"
        // they are config_json/en/home/list.json, then config_json/home/list.json. A null or empty
        // branch leaves only the second.
        val files = listOfNotNull(
            languageBranch?.takeIf { it.isNotEmpty() }?.let { "config_json/$it/$path.json" },
            "config_json/$path.json",
        )
        // Each candidate is probed by opening and closing it, and the first that opens wins. If
        // none opens, the shared path is used anyway, so the open below throws and the catch block
        // handles it.
        val file = files.firstOrNull { file ->
            runCatching { assets.open(file).close() }.isSuccess
        } ?: files.last()
        val text = assets.open(file).bufferedReader().use { it.readText() }
        // When Gson yields null, the result is null without going through the error path. An unset
        // path in the config is filled with the caller's fileName as given, before trimming.
        gson.fromJson(text, ModelConfigJson::class.java)?.apply {
            if (this.path == null) this.path = fileName
        }
    } catch (e: Throwable) {
        // The catch block runs on IO, so the error handler is switched to the main dispatcher and
        // given the context and the error; null is returned after it.
        withContext(Dispatchers.Main) {
            ConfigJsonHandlerGetConfigJsonAssetClosure2x1x2x1(context, e).invoke(this)
        }
        null
    }
}

/**
 * The JVM name keeps this extension apart from the top-level function. Both would otherwise
 * compile to a static method with the same parameter list, ApiService first.
 */
@JvmName("getConfigJsonAssetByApi")
suspend fun ApiService?.getConfigJsonAsset(
    gson: Gson,
    fileName: String?,
    context: Context?,
    languageBranch: String?,
    processType: String? = null,
    vmTabs: TabsViewModel? = null,
): ModelConfigJson? = getConfigJsonAsset(this, gson, fileName, context, languageBranch, processType, vmTabs)

/**
 * 页面配置的状态：path 为空时取导航参数 composeConfigJsonPath
 */
@Composable
fun rememberConfigJson(
    vmNav: ComposeNavigator? = null,
    path: String? = null,
    processType: String = "person",
    vmTabs: TabsViewModel? = null,
    initJson: ModelConfigJson? = null,
): MutableState<ModelConfigJson?> {
    val context = LocalContext.current
    val api: ApiService = koinInject()
    val gson: Gson = koinInject()
    // A non-null path argument wins, and only without one is the navigation parameter read from
    // the activity.
    val configPath = path ?: vmNav?.getStringParam(context.findActivity(), "composeConfigJsonPath")
    // The state is keyed by the path, so a new path starts again from initJson.
    val configJson = remember(configPath) { mutableStateOf(initJson) }
    // Without a path nothing is loaded, and the state keeps initJson.
    if (configPath != null) {
        LaunchedEffect(
            configPath,
            block = ConfigJsonHandlerRememberConfigJsonClosure2x1x1(context, api, gson, configPath, processType, vmTabs, configJson)
        )
    }
    return configJson
}
