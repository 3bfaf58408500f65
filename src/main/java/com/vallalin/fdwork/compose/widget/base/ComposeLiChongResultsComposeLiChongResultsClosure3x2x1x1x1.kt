/*
 * A suspend lambda that ignores the CoroutineScope it receives and only sets the form view model's
 * fetch state to FETCHING.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FlexFormViewModel
import kotlinx.coroutines.CoroutineScope
import state.FetchState

internal class ComposeLiChongResultsComposeLiChongResultsClosure3x2x1x1x1(
    private val vmExpand: FlexFormViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vmExpand.updateFetchState(FetchState.FETCHING)
    }
}
