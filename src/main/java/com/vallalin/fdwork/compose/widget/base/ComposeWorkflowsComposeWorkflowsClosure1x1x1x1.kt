/*
 * Loads the workflow list for an expandable section once its fetch state turns to FETCHING. The
 * outcome is reported through vmExpand's fetchState2: ERROR when the request throws and COMPLETE
 * after a response arrives. A returned list replaces filteredItems on the main thread.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.State
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import state.FetchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiService
import app.usecase.FlexFormViewModel

// Loads the workflow list once the expanded section switches to the fetching state.
internal class ComposeWorkflowsComposeWorkflowsClosure1x1x1x1(
    private val fetchState: State<FetchState?>,
    private val scopeData: CoroutineScope,
    private val workflowUrl: String?,
    private val viewModel: BaseViewModel,
    private val api: ApiService,
    private val vmExpand: FlexFormViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fetchState.value == FetchState.FETCHING) {

            // The request is launched in scopeData on IO, not in the scope passed to invoke.
            scopeData.launch(Dispatchers.IO) {

                // Config values from viewModel.configJsonMap are filled into the URL. A null
                // result falls back to the raw workflowUrl.
                val finalUrl = arrangeConfigString(workflowUrl, viewModel.configJsonMap) ?: workflowUrl

                // With no URL at all, nothing is fetched and the state stays FETCHING.
                finalUrl?.let { path ->
                    (
                        flow {
                            emit(api.fetchCommonList(path, HashMap()))
                        }.flowOn(Dispatchers.IO).conflate()
                    )
                        .catch {
                            // When the request throws, collect never runs, so filteredItems keep
                            // their old contents.
                            vmExpand.setFetchState2(FetchState.ERROR)
                        }
                        .collect { response ->
                            withContext(Dispatchers.Main) {

                                // A null response list leaves filteredItems unchanged but is still
                                // marked COMPLETE. A non-null list, even an empty one, replaces
                                // them entirely.
                                response.response?.let {
                                    vmExpand.filteredItems.clear()
                                    vmExpand.filteredItems.addAll(it)
                                }

                                vmExpand.setFetchState2(FetchState.COMPLETE)
                            }
                        }
                }
            }
        }
    }
}
