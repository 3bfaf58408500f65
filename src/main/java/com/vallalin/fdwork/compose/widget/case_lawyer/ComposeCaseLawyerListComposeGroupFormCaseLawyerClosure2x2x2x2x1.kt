/*
 * Suspending callback that turns a set of selected values into member maps, replaces the shared
 * currentMembers list with them, and then hands them to onUpdate on the main thread. Each value is
 * filled into the currentModel.keyOutput template by arrangeConfigString, using the model's config
 * map, and the result is parsed by Gson into a map. When keyOutput is null the callback returns
 * early, and neither the list nor onUpdate is touched.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList

internal class ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x2x2x1(
    private val currentModel: ModelFlex,
    private val model: ModelFlex,
    private val gson: JsonParser,
    private val currentMembers: MutableItemList<Map<String, Any?>>,
    private val onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit
) : suspend (Set<String>, Set<Any>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(key: Set<String>, value: Set<Any>) {
        val members = currentModel.keyOutput?.let { keyOutput ->
            (value as MutableSet<Map<String, Any?>>).map {
                gson.fromJson(
                    arrangeConfigString(
                        keyOutput, model.configJsonMap, it, it
                    ),
                    Map::class.java
                ) as MutableMap<String, Any?>
            }
        } ?: return

        // Clearing first makes the new members a full replacement of the list, not an addition to
        // it.
        currentMembers.clear()
        currentMembers.addAll(members)

        // The helper closure is passed as the coroutine block, so onUpdate runs on
        // Dispatchers.Main with the same members that were just stored.
        withContext(
            Dispatchers.Main,
            ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x2x2x1x1x2x1(onUpdate, currentModel, members)
        )
    }
}
