/*
 * Coroutine block that performs a config redirect. It resolves the branch and loads the config at
 * configJson.redirectPath through getConfigJsonAsset. It then switches to the main dispatcher to
 * call startConfigJsonRedirect with that config, the redirect params, the form's configJsonMap and
 * the request.
 */
package com.vallalin.fdwork.compose.page.config

import com.google.gson.Gson as p_2
import android.content.Context
import api.ApiService
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ComposePage 的重定向：先加载 redirectPath 对应的配置，再在主线程发起重定向。
 */
internal class ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure7x1x1x1x1x1x1x1(
    private val configJson: ModelConfigJson,
    private val api: ApiService,
    private val gson: p_2,
    private val context: Context,
    private val vmScaffold: ConfigFormModel,
    private val request: Map<String, Any?>,
    private val vmNav: ComposeNavigator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null redirectPath throws here, before anything is loaded.
        val redirectPath = configJson.redirectPath!!
        val branch = initBranch(context)
        val config = getConfigJsonAsset(api, gson, redirectPath, context, branch)

        // The config must be loaded first because the redirect call receives it; only this call
        // runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            startConfigJsonRedirect(
                configJson.redirectParams, vmScaffold.configJsonMap, request,
                vmNav = vmNav, config = config, redirectPath = redirectPath, gson = gson,
            )
        }
    }
}
