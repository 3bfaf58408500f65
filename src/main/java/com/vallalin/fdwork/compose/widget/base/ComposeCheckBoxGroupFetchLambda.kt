/*
 * When launched in a coroutine scope, sets the view model's fetch state to FETCHING. The scope
 * itself is not used.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FormViewModel as CheckBoxViewModel
import kotlinx.coroutines.CoroutineScope
import state.FetchState as FetchStatus

internal class ComposeCheckBoxGroupFetchLambda(private val vmSelector: CheckBoxViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vmSelector.setFetchState(FetchStatus.FETCHING)
    }
}
