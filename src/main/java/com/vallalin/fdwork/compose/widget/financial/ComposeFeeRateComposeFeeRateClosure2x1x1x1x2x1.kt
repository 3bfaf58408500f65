package com.vallalin.fdwork.compose.widget.financial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.usecase.FlexFormViewModel

internal class ComposeFeeRateComposeFeeRateClosure2x1x1x1x2x1(
    private val vmExpandHistory: FlexFormViewModel
) : suspend (CoroutineScope) -> Unit {
    // Waits a second in the background, then switches on the selection mode on the main thread
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default) {
            // If the coroutine is cancelled during the one-second delay, the flag is never set.
            // Only the flag write itself runs on Main.
            delay(1000)
            withContext(Dispatchers.Main) {
                vmExpandHistory.isSelectionMode.value = true
            }
        }
    }
}
