/*
 * Forwards a captured redirect request to startConfigJsonRedirect when invoked as a suspend
 * function. The params, navigator, config, path and Gson instance are passed through unchanged.
 * The config map and its "info" entry are read from the view model at call time, not at
 * construction.
 */
package com.vallalin.fdwork.compose.widget.base

import app.form.ComposeNavigator
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope

internal class ComposeLiChongResultsComposeLiChongResultsClosure1x2x1x1x1x1x1x1(
    private val params: String?,
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator?,
    private val config: ModelConfigJson?,
    private val redirectPath: String,
    private val gson: JsonParser,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        startConfigJsonRedirect(
            params = params,
            configJsonMap = viewModel.configJsonMap,
            info = viewModel.configJsonMap["info"] as? MutableMap<*, *>,
            vmNav = vmNav,
            config = config,
            redirectPath = redirectPath,
            gson = gson,
        )
    }
}
