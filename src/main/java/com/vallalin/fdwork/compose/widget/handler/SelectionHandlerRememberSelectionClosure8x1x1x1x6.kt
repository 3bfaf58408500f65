/*
 * Handles a flow error by setting the form view model's fetch state to ERROR; the collector and
 * the cause are not used.
 */
package com.vallalin.fdwork.compose.widget.handler

import kotlinx.coroutines.flow.FlowCollector
import app.usecase.FormViewModel
import state.FetchState

internal class SelectionHandlerRememberSelectionClosure8x1x1x1x6(
    private val vmSelector: FormViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        vmSelector.setFetchState(FetchState.ERROR)
    }
}
