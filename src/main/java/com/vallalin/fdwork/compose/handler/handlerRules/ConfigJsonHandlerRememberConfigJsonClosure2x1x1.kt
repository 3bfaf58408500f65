/*
 * Loads a config model for a path and process type and writes it into a Compose mutable state. The
 * branch resolved from the context is passed, with the other captured values, to
 * getConfigJsonAsset. A non-null result is emitted through a cold flow and then collected.
 */
package com.vallalin.fdwork.compose.handler.handlerRules

import android.content.Context
import androidx.compose.runtime.MutableState
import api.ApiService
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initBranch
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flow
import app.usecase.TabsViewModel

internal class ConfigJsonHandlerRememberConfigJsonClosure2x1x1(
    private val context: Context,
    private val api: ApiService,
    private val gson: Gson,
    private val path: String,
    private val processType: String,
    private val vmTabs: TabsViewModel?,
    private val configJson: MutableState<ModelConfigJson?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow {
            // A null result emits nothing, so the flow completes empty and configJson keeps its
            // previous value.
            initBranch(context).let { branch ->
                getConfigJsonAsset(
                    api,
                    gson,
                    path,
                    context,
                    branch,
                    processType,
                    vmTabs
                )
            }?.also { result ->
                emit(result)
            }
        }.collectIndexed { index, result ->
            // Only the first loaded config is applied
            if (index == 0) {
                // Assigning the state value lets Compose readers of configJson see the change.
                configJson.value = result
            }
        }
    }
}
