package com.vallalin.fdwork.compose.widget.base

import X4.E_2
import X4.l
import app.compose.sheet.o
import state.FetchState
import app.usecase.FormViewModel

/**
 * Launches a coroutine that sets the selector's fetch state to FETCHING.
 */
internal class ComposeListSelection4 constructor(
    private val scopeFetchState: E_2,
    private val vmSelector: FormViewModel,
) : () -> Unit {
    override fun invoke() {
        // Each call sets FETCHING again; invoking it twice is harmless.
        scopeFetchState.l(o.a) { vmSelector.setFetchState(FetchState.FETCHING) }
    }
}
