/*
 * Applies a filtered result by appending it to the current spinner list, making it the whole
 * pending cache, then pushing it to the model's spinner data.
 */
package com.vallalin.fdwork.compose.widget.handler

import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.model.compose.ModelFlex

internal class SelectionHandlerRememberSelectionClosure8x1x1x1x5x1(
    private val filteredData: MutableList<Any>?,
    private val model: ModelFlex,
    private val currentSpinnerData: MutableList<Any>,
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        filteredData?.let {
            currentSpinnerData.addAll(it)
            vmSelector.pendingCache.run {
                clear()
                addAll(filteredData)
            }
        }
        // When filteredData is null, the list and cache stay unchanged, but update still receives
        // null.
        model.spinnerData.update(filteredData)
    }
}
