/*
 * Shows a lazy-list item whose animated box reflects the fetch state of an optional view model,
 * logging the key and current state on each composition. The state is observed from the view
 * model's fetchState2 LiveData. The box's launch callback resets that state to FETCHING on the
 * main dispatcher.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger2

import network.FetchState

import app.usecase.FlexFormViewModel

internal class ComposeCRCheckListComposeCRCheckListClosure4(
    private val vmExpand: FlexFormViewModel?,
    private val keyExpand: String,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        lazyItem: LazyItemScope,
    ) {
        // When vmExpand is null, or the LiveData has no value yet, the value is null and the box
        // below falls back to FETCHING.
        val fetchState = vmExpand?.fetchState2?.observeAsState()
        // The scope is tied to this composition, so a pending reset is cancelled once the item
        // leaves.
        val scope = rememberCoroutineScope()
        Logger2.log("keyExpand ======================== $keyExpand")
        Logger2.log("fetchState ======================== ${vmExpand} ${fetchState?.value}")
        ComposeFetchStateAnimBox(
            data = fetchState?.value ?: FetchState.FETCHING,
            onLaunch = {
                // Switch the expanded view model back to fetching
                scope.launch(Dispatchers.Main) {
                    vmExpand?.updateFetchState(FetchState.FETCHING)
                }
            },
            showProgress = false,
            animated = true,
        ) {
        }
    }
}
