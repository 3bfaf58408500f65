/*
 * Suspending block that, while the bottom sheet is expanded, passes vmExpand's filtered items to
 * the selector view model. It also passes an id set derived from those items: conditions from
 * ResponseAction items and the first non-empty key value from maps.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.model.response.ResponseAction
import kotlinx.coroutines.CoroutineScope
import app.usecase.FlexFormViewModel
import app.usecase.FormViewModel as SelectorViewModel

internal class ComposeTablesComposeTableHeaderClosure1x9x1(
    private val vmExpand: FlexFormViewModel,
    private val expandBottomSheet: o0_2<Boolean>,
    private val vmSelector: SelectorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        expandBottomSheet.value.takeIf { it } ?: return
        // mapNotNull drops items that yield no id, and the set merges duplicate ids, so the id set
        // can be smaller than the item set.
        vmExpand.filteredItems.let { items ->
            vmSelector.setSelection(
                items.toMutableSet(),
                items.mapNotNull { item ->
                    when (item) {
                        is ResponseAction  -> item.condition
                        // First key among these whose value is non-empty
                        is Map<*, *>       -> arrayOf(null, "id", "hash", "value")
                            .firstOrNull { key -> !item[key]?.toString().isNullOrEmpty() }
                            ?.let { key -> item[key]?.toString() }
                        else                    -> null
                    }
                }.toMutableSet()
            )
        }
    }
}
