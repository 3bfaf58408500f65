/*
 * Replaces the view model's pending cache with the given selected items and pushes the same items
 * to the model's spinner data.
 */
package com.vallalin.fdwork.compose.widget.handler

import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.model.compose.ModelFlex

internal class SelectionHandlerRememberSelectionClosure8x1x1x1x1x6x1x1(
    private val selectedItems: List<Any>,
    private val vmSelector: FormViewModel,
    private val model: ModelFlex
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = selectedItems.toMutableList()
        // Clearing first leaves the cache holding only this selection.
        vmSelector.pendingCache.run {
            clear()
            target?.let { addAll(it) }
        }
        model.spinnerData.update(target)
    }
}
