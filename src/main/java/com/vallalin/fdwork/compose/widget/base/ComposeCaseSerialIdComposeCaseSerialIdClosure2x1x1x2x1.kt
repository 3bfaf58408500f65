package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

// Passes the newly picked rows and their ids to the selector view model.
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x1x2x1(
    private val vmSelector: FormViewModel,
    private val newDataSet: Set<Map<String, Any?>>,
    private val newIdSet: Set<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * This runs on the caller's dispatcher; unlike the fetch-state updates, it does not switch to
     * Main.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.setSelection(newDataSet, newIdSet)
    }
}
