/*
 * Returns a suspend block that collects redirect data and an edit config, then hands both to the
 * redirect closure on the main dispatcher. The rule's keyOutput goes through arrangeConfigString
 * and is parsed by Gson into the info map. The config comes from the shared state or from an
 * asset. The state is read once when the block starts and is never written back.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.runtime.MutableState
import app.form.ComposeNavigator
import api.ApiService
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.initBranch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the redirect info from the "createData" rule, loads the edit config when none is set,
// then runs the redirect on the main dispatcher.
internal fun ComposeSearchComposeSearchActionsClosure3x1x1x1x1x1(
    navigator: ComposeNavigator?,
    gson: com.google.gson.Gson,
    api: ApiService,
    context: Context,
    modelFlex: ModelFlex?,
    redirectEditPath: String?,
    redirectEditConfigJson: MutableState<ModelConfigJson?>
): suspend CoroutineScope.() -> Unit = {
        val configString = redirectEditConfigJson.value

        val info: Map<String, Any?> = modelFlex
            ?.modelRules
            ?.find { it.type == "createData" }
            ?.keyOutput
            ?.let { keyOutput ->
                arrangeConfigString(
                    keyOutput,
                    modelFlex.configJsonMap,
                    modelFlex.configJsonMap?.get("info") as? MutableMap<String, Any?>
                )?.let {
                    // Gson parses a JSON object into a generic map, so numbers come back as
                    // Double. If modelFlex, the rule, keyOutput or the arranged string is null,
                    // the map is empty.
                    gson.fromJson(it, Map::class.java) as Map<String, Any?>?
                }
            }
            ?: mutableMapOf()

        val configJson = AtomicReference<ModelConfigJson?>().apply {
            set(configString)
            // A config already in the state takes priority, and the asset is loaded only when the
            // state is null. The loaded config does not update the state.
            if (get() == null) {
                // This loading runs on the caller's dispatcher, before the switch to Main. With no
                // path and no state value, the redirect closure receives a null config.
                redirectEditPath?.let {
                    set(getConfigJsonAsset(api, gson, it, context, initBranch(context)))
                }
            }
        }

        withContext(
            Dispatchers.Main,
            ComposeSearchComposeSearchActionsInvokeSuspendInlinedDoRedirectActionClosure3x1x1x1x1x1x1(
                modelFlex, info, navigator, configJson, redirectEditPath, gson, modelFlex
            )
        )
}
