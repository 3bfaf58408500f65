/*
 * Fills a config template with a rule's edit path and passes the non-empty result to a suspending
 * callback.
 */
package app.action

import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.arrangeConfigString

internal class ArrangeConfigLambda(
    private val configTemplate: String,
    private val onResult: suspend (String) -> Unit
) {
    suspend fun run(rules: ModelConfigJsonRules) {
        // The map is config → {editPathJson: rules.path}. A null or empty arranged string skips
        // onResult.
        arrangeConfigString(
            config = configTemplate,
            configJsonMap = hashMapOf("config" to hashMapOf<String, Any?>("editPathJson" to rules.path))
        )?.takeIf { it.isNotEmpty() }?.let {
            onResult(it)
        }
    }
}
