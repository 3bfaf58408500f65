/*
 * Implements a suspending step, callable with a CoroutineScope, that fetches the redirect path's
 * config JSON and builds a copy of the view model's config map whose "info" entry is overlaid with
 * mergeParams. It resolves redirectParams against that map when present. All results go as
 * constructor arguments to a second step object run on the main dispatcher.
 */
package com.vallalin.fdwork.compose.page.config

import api.ApiService
import com.google.gson.Gson as JsonParser
import app.form.ComposeNavigator
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap as ExpandStateMap
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the config asset of the redirect path, merges the extra params into the "info" entry
 * and hands the result to the follow-up step on the main dispatcher.
 */
class ComposePageConfigJsonListComposePageContentConfigJsonListClosure9x2x1x1x1(
    private val api: ApiService,
    private val gson: JsonParser,
    private val redirectPath: String,
    private val context: Context,
    private val vmScaffold: BaseViewModel,
    private val configJson: ModelConfigJson,
    private val mergeParams: ExpandStateMap<String, Any?>,
    private val vmNav: ComposeNavigator?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val json = getConfigJsonAsset(api, gson, redirectPath, context, initBranch(context))
        // Because this is a copy, replacing "info" below changes only this local map and not
        // vmScaffold.configJsonMap.
        val configMap = vmScaffold.configJsonMap.toMutableMap()
        // Merged keys overwrite existing ones: info {a=1} with mergeParams {a=2, b=3} gives {a=2,
        // b=3}. If "info" is absent or not a MutableMap, params is null and nothing is merged.
        val params = (configMap["info"] as? MutableMap<String, Any?>)?.toMutableMap()?.apply {
            mergeParams.forEach { (key, value) ->
                put(key, value)
            }
        }

        // This stores the value even when it is null, so an unusable "info" entry becomes an
        // explicit null.
        configMap["info"] = params

        // destination stays null when redirectParams is null or empty, and the follow-up step
        // receives that null.
        val destination = configJson.redirectParams?.takeIf { it.isNotEmpty() }?.let {
            arrangeConfigString(
                it,
                configMap,
                params,
                gson = gson,
                context = context,
                sauryKeyMap = vmScaffold.sauryKeyMap
            )
        }

        // The follow-up object is the block that withContext runs.
        withContext(
            Dispatchers.Main,
            ComposePageConfigJsonListComposePageContentConfigJsonListClosure9x2x1x1x1x2(
                destination,
                configMap,
                vmNav,
                json,
                redirectPath,
                gson
            )
        )
    }
}
