package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import state.FetchState
import app.usecase.FormViewModel

// Logs the failure and marks the selector as failed on the main thread.
internal class ComposeCaseSerialIdComposeCaseSerialIdClosure2x1x4(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        // The state change is made on Main.
        withContext(Dispatchers.Main) {
            // toString() keeps only the class and message, so no stack trace reaches the log.
            Timber.e(error.toString())
            vmSelector.setFetchState(FetchState.ERROR)
        }
    }
}
