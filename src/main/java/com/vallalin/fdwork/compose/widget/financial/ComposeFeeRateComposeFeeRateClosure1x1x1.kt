/*
 * A suspend function object that, run in a coroutine, reads a field from info, keyed by part of
 * the model's text key, and loads it into the view model's filtered items when it is a mutable
 * list.
 */
package com.vallalin.fdwork.compose.widget.financial

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.CoroutineScope
import app.usecase.FlexFormViewModel

@Suppress("UNCHECKED_CAST")
internal class ComposeFeeRateComposeFeeRateClosure1x1x1(
    private val model: ModelFlex,
    private val info: Map<String, Any?>,
    private val vmExpand: FlexFormViewModel
) : suspend (CoroutineScope) -> Unit {
    // Replaces the expand items with the list stored under the second part of the text key
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the element at index 1 of the split result, so a null result or one with fewer than
        // two parts changes nothing.
        model.textKey.splitClearSpace()?.getOrNull(1)?.let {
            getFieldValue(info, it)?.let {
                // Values that are not mutable lists, or null field values, leave the filtered
                // items unchanged.
                if (it is MutableList<*>) {
                    // Clearing first makes the items exactly the found list.
                    vmExpand.filteredItems.clear()
                    vmExpand.filteredItems.addAll(it as MutableList<Nothing>)
                }
            }
        }
    }
}
