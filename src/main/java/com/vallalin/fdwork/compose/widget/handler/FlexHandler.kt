package com.vallalin.fdwork.compose.widget.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * Resolves the visible [ModelFlex] item list from either provided items or
 * a state-backed data source, filtered by a permission key set.
 *
 * The source is [flexItems] if non-null, otherwise the value of [flexData].
 * Each item's visibility is set by whether [visibleSet] contains its permission key,
 * and only the visible items are kept.
 *
 * A visible subset is maintained in [flexVisible] and returned only when non-empty.
 *
 * @param visibleSet Observable set of permission keys indicating which flex items are visible.
 * @param flexItems Static list of [ModelFlex] items to use directly.
 * @param flexData Observable state holding a [List] of [ModelFlex] items.
 * @return The visible [ModelFlex] list, or `null` if no items are visible.
 */
@Composable
fun rememberModelFlex(
    visibleSet: State<out Set<String>?>? = null,
    flexItems: List<ModelFlex>? = null,
    flexData: State<out List<ModelFlex>?>? = null,
): List<ModelFlex>? {

    // Remembered so the same list is cleared and refilled across recompositions instead of being
    // recreated.
    val flexVisible = remember { mutableStateListOf<ModelFlex>() }

    LaunchedEffect(
        visibleSet?.value,
        flexItems,
        flexData?.value,
        visibleSet?.value?.size,
    ) {
        // flexItems wins even when it is empty; flexData is read only when flexItems is null.
        val list = if (flexItems != null) flexItems else flexData?.value

        if (list != null) {
            val permissionSet = visibleSet

            // The filter also writes each item's visible flag as a side effect. A null visibleSet,
            // a null set or a missing key hides the item.
            list
                .filter { flex ->
                    flex.visible = permissionSet?.value?.contains(flex.keyPermission) ?: false

                    flex.visible
                }
                .apply {

                    // When the source list is null, this is skipped and the previous contents
                    // stay.
                    flexVisible.clear()
                    toCollection(flexVisible)
                }
        }
    }

    // An empty result becomes null, so callers can skip rendering with a single null check.
    return if (flexVisible.isNotEmpty()) {

        flexVisible

    } else {

        null
    }
}
