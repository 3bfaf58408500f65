/*
 * Failure callback: writes the throwable's string form to the error log, then sets the view
 * model's fetch state to ERROR.
 */
package com.vallalin.fdwork.compose.widget.base

import state.FetchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import app.usecase.FlexFormViewModel

internal class ComposeCRCheckListComposeHeaderCRCheckListClosure2x1x5(
    private val vmExpand: FlexFormViewModel
) : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, e: Throwable) {
        // Logging and the state change both happen on the Main dispatcher.
        withContext(Dispatchers.Main) {
            Logger.e(e.toString())
            vmExpand.updateFetchState(FetchState.ERROR)
        }
    }
}
