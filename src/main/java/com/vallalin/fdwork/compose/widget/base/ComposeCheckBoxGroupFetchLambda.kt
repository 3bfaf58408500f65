package com.vallalin.fdwork.compose.widget.base

import N2.CheckBoxViewModel
import kotlinx.coroutines.CoroutineScope
import y2.FetchStatus

internal class ComposeCheckBoxGroupFetchLambda(private val vmSelector: CheckBoxViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vmSelector.fetchState(FetchStatus.FETCHING)
    }
}
