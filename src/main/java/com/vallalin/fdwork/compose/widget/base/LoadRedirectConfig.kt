/*
 * Fetches the config for a redirect path, builds a query from the model's redirect parameters, and
 * then finishes on the main thread. The config request and the query building run on the caller's
 * dispatcher. Only the closing closure runs on Dispatchers.Main. It receives the query, view
 * model, navigator, loaded config, path and Gson, and the function suspends until it returns.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import api.ApiService
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator
import java.util.HashMap

/**
 * 加载跳转路径的配置并拼接跳转参数，然后在主线程继续处理
 * */
internal suspend inline fun loadRedirectConfig(
    api: ApiService,
    gson: Gson,
    redirectPath: String,
    context: Context,
    model: ModelFlex,
    viewModel: BaseViewModel,
    sauryKeyMap: HashMap<String, String>,
    vmNav: ComposeNavigator?
) {
    with(
        api.getConfigJsonAsset(
            gson,
            redirectPath,
            context,
            initBranch(context)
        )
    ) {
        // Null or empty redirectParams leave querySet null and skip arrangeConfigString.
        val querySet = model.redirectParams?.takeIf { it.isNotEmpty() }?.let {
            arrangeConfigString(
                config = it,
                gson = gson,
                configJsonMap = viewModel.configJsonMap,
                info = viewModel.configJsonMap["info"] as? Map<*, *>,
                context = context,
                sauryKeyMap = sauryKeyMap
            )
        }

        withContext(
            Dispatchers.Main,
            ComposeLiChongResultsComposeLiChongResultsClosure1x2x1x1x1x1x1x1(
                querySet,
                viewModel,
                vmNav,
                this@with,
                redirectPath,
                gson
            )
        )
    }
}
