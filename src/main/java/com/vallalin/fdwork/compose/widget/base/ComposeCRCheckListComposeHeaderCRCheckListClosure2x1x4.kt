/*
 * Success callback: ignores the received scope and map and only sets the view model's fetch state
 * to COMPLETE.
 */
package com.vallalin.fdwork.compose.widget.base

import state.FetchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.FlexFormViewModel

internal class ComposeCRCheckListComposeHeaderCRCheckListClosure2x1x4(
    private val vmExpand: FlexFormViewModel
) : suspend (CoroutineScope, HashMap<String, Any>) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, map: HashMap<String, Any>) {
        // Runs on the Main dispatcher, and the caller suspends until it is done.
        withContext(Dispatchers.Main) {
            vmExpand.updateFetchState(FetchState.COMPLETE)
        }
    }
}
