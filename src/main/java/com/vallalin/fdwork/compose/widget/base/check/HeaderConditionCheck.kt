/*
 * Decides whether an action is shown as a header by testing it against headerConditions, and
 * stores the answer in isHeader. Each rule's condition is parsed as a JSON array of condition
 * strings. Rules are tried in order, and the first rule whose conditions all match the action map
 * sets the result to true. Malformed JSON makes JSONArray throw.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.findConditionMatches
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

class HeaderConditionCheck(
    private val headerConditions: List<ModelConfigJsonRules>?,
    private val action: Any?,
    private val isHeader: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var matchHeader = false

        headerConditions?.run {
            for (header in this) {
                // A rule matches when every condition in its JSON array matches
                header.condition?.let { configJson ->
                    val conditions = JSONArray(configJson)
                    var allMatch = true
                    for (index in 0 until conditions.length()) {
                        val condition = conditions.get(index).toString()
                        // Because && short-circuits, findConditionMatches is not called after the
                        // first failure. An empty array leaves allMatch true, even for an action
                        // that is not a map.
                        allMatch = allMatch &&
                            (action as? MutableMap<String, Any?>)?.let { findConditionMatches(condition, it) } == true
                    }
                    matchHeader = allMatch
                } ?: continue

                if (matchHeader) break
            }
        }

        isHeader.value = matchHeader
    }
}
