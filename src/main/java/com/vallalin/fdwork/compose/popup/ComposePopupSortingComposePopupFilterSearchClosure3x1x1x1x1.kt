/*
 * Fetches a count for one item and reports progress through two shared states. The state moves to
 * FETCHING and then ends at COMPLETE or ERROR, while count holds the text to display. The request
 * itself runs on the IO dispatcher, but both states are updated in the collector's context.
 */
package com.vallalin.fdwork.compose.popup

import android.content.Context
import androidx.compose.runtime.MutableState
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import state.FetchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ComposePopupSortingComposePopupFilterSearchClosure3x1x1x1x1(
    private val item: ModelFlex,
    private val state: MutableState<FetchState>,
    private val count: MutableState<String?>,
    private val apiService: ApiService,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = item.countUrl

        // Without a count URL nothing is fetched; the state goes straight to COMPLETE and the
        // count is cleared.
        if (url.isNullOrEmpty()) {
            state.value = FetchState.COMPLETE
            count.value = null
        } else {
            state.value = FetchState.FETCHING
            flow {
                // The count is requested with an empty parameter map.
                emit(apiService.fetchCount(url, HashMap()))
            }
                .flowOn(Dispatchers.IO)
                .cancellable()
                .catch {
                    state.value = FetchState.ERROR
                }
                .collect {
                    // Success requires both the success flag and status 200; anything else gives
                    // ERROR with count unchanged.
                    if (it.success && it.status == 200) {
                        // Only a positive response is shown, e.g. 5 becomes "5", while 0, a
                        // negative value or null sets count to null.
                        it.response ?: it.result
                        (it.response ?: 0).takeIf { f -> f > 0 }?.toString().let { f ->
                            count.value = f
                        }
                        state.value = FetchState.COMPLETE
                    } else {
                        it.status
                        state.value = FetchState.ERROR
                    }
                }
        }
    }
}
