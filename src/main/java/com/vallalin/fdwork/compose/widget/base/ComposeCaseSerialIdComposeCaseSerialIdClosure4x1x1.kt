/*
 * Suspend function object that, when invoked, marks the held form view model's fetch state as
 * FETCHING, ignoring its scope.
 */
package com.vallalin.fdwork.compose.widget.base

import state.FetchState

import kotlinx.coroutines.CoroutineScope

import app.usecase.FormViewModel

internal class ComposeCaseSerialIdComposeCaseSerialIdClosure4x1x1(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.setFetchState(FetchState.FETCHING)
    }
}
