package com.vallalin.fdwork.compose.widget.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.splitToHashSet
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manages and resolves the set of disabled field IDs for a [ModelFlex] instance.
 *
 * This handler supports two modes:
 * 1. **Static mode**: If [ModelFlex.distinctKey] is null or empty, splits [ModelFlex.disableIds]
 *    directly into a [HashSet].
 * 2. **Dynamic mode**: If [ModelFlex.distinctKey] matches a `${info:field.path}` pattern,
 *    looks up the list at the path without its last segment in the parent info model
 *    (or the `info` entry of the config map), reads the last segment's field of each item via
 *    [getFieldValue], and collects the values as disabled IDs.
 *
 * The resolved set is stored in an observable state and recalculated on the IO dispatcher
 * whenever [ModelFlex.disableIds], [key] or [ModelFlex.distinctKey] change.
 *
 * @param model The [ModelFlex] whose disabled IDs should be resolved.
 * @param key An additional key that triggers the resolution again when it changes.
 * @return A [HashSet] of disabled IDs as strings, or `null` while nothing has been resolved.
 */
@Composable
fun disableIdSetHandler(model: ModelFlex, key: Int): HashSet<String>? {

    // Work is launched from this remembered scope rather than the effect's own scope. The scope is
    // cancelled when this composable leaves composition.
    val scopeDisabled = rememberCoroutineScope()
    // Stays null until a resolution finishes. A dynamic lookup that finds no list leaves the
    // previous set in place.
    var disableIdSet by remember { mutableStateOf<HashSet<String>?>(null) }

    LaunchedEffect(model.disableIds, key, model.distinctKey) {

        scopeDisabled.launch(Dispatchers.IO) {

            val distinctKey = model.distinctKey

            if (distinctKey.isNullOrEmpty()) {

                disableIdSet = model.disableIds.splitToHashSet()

            } else if (distinctKey.matches("""\$\{info:([a-zA-Z0-9.]+)\}""".toRegex())) {

                // parentInfoModel wins. The config's "info" entry is used only if it is a map.
                val infoModelMap = model.parentInfoModel
                    ?: model.configJsonMap?.get("info") as? MutableMap<String, Any?>
                // "${info:order.items.id}" yields ["order", "items", "id"].
                val jsonPath = ("""\$\{info:([a-zA-Z0-9.]+)\}""".toRegex().find(distinctKey)
                    ?.groupValues?.getOrNull(1) ?: distinctKey).split(".").toMutableList()
                val fieldName = jsonPath.last()

                // The last segment names the field inside each list item, so it is dropped and
                // "order.items" locates the list.
                jsonPath.size.takeIf { it > 0 }?.let { jsonPath.removeAt(it - 1) }

                val value = infoModelMap.findMapRecursive(jsonPath.joinToString("."))

                if (value is List<*>) {

                    // Items whose field is missing or null are skipped, and repeated values
                    // collapse into one entry.
                    disableIdSet = value.mapNotNull {

                        getFieldValue(it, fieldName)?.toString()
                    }.toHashSet()
                }
            }
        }
    }

    return disableIdSet
}
