/*
 * Suspend block that rebuilds a shared tag list for the flex model. Without selector JSON it
 * splits the content into value-only selectors. Otherwise it expands the JSON template, decodes it
 * with Gson and keeps "Classified" entries only when their value passes checkWhether. Each kept
 * entry gets the config's "info" map.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelSelector
import com.vallalin.fdwork.template.base.checkWhether
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.getFieldValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

internal class ComposeTagComposeTagUrgentClosure1x1x1(
    private val tags: SnapshotStateList<ModelSelector>,
    private val modelFlex: ModelFlex,
    private val gson: Gson,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        tags.clear()
        val jsonConfig = modelFlex.selectModelJson
        if (jsonConfig.isNullOrEmpty()) {
            // Without a select model the content itself is split into tags
            modelFlex.content?.toString()?.takeIf { it.isNotEmpty() }?.let { s ->
                s.split(",", ";").map { ModelSelector(value = it.trim()) }.let(tags::addAll)
            }
            return
        }

        val info = getFieldValue(modelFlex.configJsonMap, "info") as? Map<*, *>
        val configJson = arrangeConfigString(jsonConfig, modelFlex.configJsonMap, info)

        if (configJson.isNullOrEmpty()) return

        gson.fromJson<List<ModelSelector>>(configJson, object : TypeToken<List<ModelSelector>>() {}.type)
            ?.filter {
                // Comparing with true drops a "Classified" entry when checkWhether gives false or
                // null; entries with any other key always pass.
                if (it.displayTextKey == "Classified") it.value.checkWhether() == true else true
            }
            ?.onEach { it.info = info }
            ?.let(tags::addAll)
    }
}
