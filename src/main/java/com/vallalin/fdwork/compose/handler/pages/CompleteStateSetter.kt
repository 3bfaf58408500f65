/*
 * Sets the view model's configuration workflow fetch state to COMPLETE, marking loading as
 * finished.
 */
package com.vallalin.fdwork.compose.handler.pages

import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import state.FetchState

internal suspend fun CoroutineScope.setCompleteState(vmScaffold: BaseViewModel) {
    vmScaffold.stateConfigWorkFlow.value = FetchState.COMPLETE
}
