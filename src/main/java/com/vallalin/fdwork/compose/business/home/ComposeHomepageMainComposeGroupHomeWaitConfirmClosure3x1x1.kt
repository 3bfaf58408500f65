/*
 * Starts the wait-confirm data request as a suspend lambda that takes a coroutine scope. Only when
 * fetchState is FETCHING does it wrap updateFetchState and items in the item and state callbacks
 * and launch RepoRequestTask on Dispatchers.IO; any other state does nothing. invoke returns once
 * the job is launched and does not wait for it.
 */
package com.vallalin.fdwork.compose.business.home

import kotlinx.coroutines.CoroutineScope as E_2
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import callback.FetchStateCallback
import state.FetchState
import repo.RepoItemsCallback
import repo.RepoRequestTask
import app.paging.RequestDispatcher as RepoViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ComposeHomepageMainComposeGroupHomeWaitConfirmClosure3x1x1(
    internal val fetchState: FetchState,
    internal val repoViewModel: RepoViewModel,
    internal val context: Context,
    internal val items: t_2<ModelFlex>,
    internal val updateFetchState: (FetchState) -> Unit
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        if (fetchState == FetchState.FETCHING) {
            val onItemsLoaded = RepoItemsCallback(context, updateFetchState, items)
            val onStateChanged = FetchStateCallback(updateFetchState)
            // The two maps and the list are new and empty on every invoke, so each launched
            // request starts from fresh, unshared collections.
            val map = HashMap<String, Any?>()
            val map1 = HashMap<String, Any?>()
            val list = ArrayList<Any?>()
            // Run the request in the background on the given scope
            scope.launch(
                Dispatchers.IO,
                block = RepoRequestTask(repoViewModel, map, map1, list, onStateChanged, context, onItemsLoaded)
            )
        }
    }
}
