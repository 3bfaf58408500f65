/*
 * Starts a config-json redirect from a coroutine by passing the captured params, config copy,
 * navigator, config, path and Gson instance to startConfigJsonRedirect. The copy's "info" entry is
 * passed only when it is a MutableMap, and null is passed otherwise.
 */
package com.vallalin.fdwork.compose.page.config

import com.google.gson.Gson as JsonParser
import app.form.ComposeNavigator
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect

/** Starts the config json redirect, passing the copied config's "info" map when it is a mutable map. */
internal class ComposePageConfigJsonListComposePageContentConfigJsonListClosure9x2x1x1x1x2(
    private val params: String?,
    private val configJsonCopy: Map<String, Any?>,
    private val vmNav: ComposeNavigator?,
    private val config: ModelConfigJson?,
    private val redirectPath: String,
    private val gson: JsonParser,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val info = configJsonCopy["info"] as? MutableMap<String, Any?>
        startConfigJsonRedirect(
            params,
            configJsonCopy,
            info,
            vmNav = vmNav,
            config = config,
            redirectPath = redirectPath,
            gson = gson,
        )
    }
}
