package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.FetchState
import app.usecase.FormViewModel

// Marks the selector as complete on the main thread; the received map is not used.
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x3(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope, Map<String, Any>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, map: Map<String, Any>) {
        withContext(Dispatchers.Main) {
            // The state becomes COMPLETE whatever the map holds, even when it is empty.
            vmSelector.setFetchState(FetchState.COMPLETE)
        }
    }
}
