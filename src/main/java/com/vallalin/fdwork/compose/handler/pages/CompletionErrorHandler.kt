/*
 * Switches to the main dispatcher and there marks the view model's workflow fetch state as ERROR
 * through setCompletionErrorState.
 */
package com.vallalin.fdwork.compose.handler.pages

import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.handleCompletionError(
    error: Throwable?,
    vmScaffold: BaseViewModel,
) {
    withContext(Dispatchers.Main) {
        setCompletionErrorState(vmScaffold)
    }
}
