/*
 * Wraps the post-submit redirect work as a plain () -> Unit callback. Each call launches, in
 * scopeSubmit on Dispatchers.IO, a new
 * ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure7x1x1x1x1x1x1x1 block built
 * from the stored config, API, parser, context, models and request.
 */
package com.vallalin.fdwork.compose.page.config

import android.content.Context
import api.ApiService
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import app.config.form.ConfigFormModel

internal class ConfigJsonSubmitLaunch(
    private val scopeSubmit: CoroutineScope,
    private val configJson: ModelConfigJson,
    private val api: ApiService,
    private val gson: JsonParser,
    private val context: Context,
    private val vmScaffold: ConfigFormModel,
    private val request: MutableMap<String, Any?>,
    private val vmNav: ComposeNavigator
) : () -> Unit {
    override fun invoke() = launchSubmit()

    fun launchSubmit() {
        // launch returns immediately and the Job is not kept, so the caller never waits for the
        // block. The request map is the same instance, so the block sees its current contents.
        scopeSubmit.launch(
            Dispatchers.IO,
            block = ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure7x1x1x1x1x1x1x1(
                configJson,
                api,
                gson,
                context,
                vmScaffold,
                request,
                vmNav
            )
        )
    }
}
