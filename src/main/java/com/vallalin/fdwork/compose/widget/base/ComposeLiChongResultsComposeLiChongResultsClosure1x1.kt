/*
 * Runs a GET request for a configured URL whenever the fetch state becomes FETCHING, as a
 * composable function object. The URL is first rewritten by arrangeConfigString using the view
 * model's config map, then split into a path and a query map for api.requestGet. The response is
 * wrapped in a CatchedFlow, together with an object built from vmExpand, and collected by a
 * collector that shares model, vmExpand and viewModel. If no URL is left after rewriting, the
 * fetch state is set straight to COMPLETE so it does not stay FETCHING.
 */
package com.vallalin.fdwork.compose.widget.base

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import api.ApiService
import state.FetchState
import flowutil.CatchedFlow
import app.usecase.FlexFormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ComposeLiChongResultsComposeLiChongResultsClosure1x1(
    private val liChongUrl: String?,
    private val fetchState: State<FetchState>,
    private val scopeData: CoroutineScope,
    private val viewModel: BaseViewModel,
    private val api: ApiService,
    private val vmExpand: FlexFormViewModel,
    private val model: ModelFlex,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed on both the URL and the fetch state, so the effect runs again whenever either
        // changes, for example a move back to FETCHING.
        LaunchedEffect(
            liChongUrl,
            fetchState.value,
        ) internal@{
            if (fetchState.value != FetchState.FETCHING) {
                return@internal
            }

            // The job runs in scopeData, not in the effect's own coroutine, so leaving composition
            // or changing a key does not cancel a request already started.
            scopeData.launch(Dispatchers.IO) {
                val correctUrl = arrangeConfigString(
                    liChongUrl,
                    viewModel.configJsonMap,
                ) ?: liChongUrl

                if (correctUrl != null) {
                    CatchedFlow(
                        flow {
                            // Split the URL into its path and query parameters for the request
                            val uri = Uri.parse(correctUrl)
                            // A null path makes the whole URL act as the path.
                            val path = uri.path
                            // For example, "/a/b?x=1&y=2" gives path "/a/b" and map {x=1, y=2}. A
                            // repeated key keeps only its first value.
                            val queryMap = uri.queryParameterNames.associateTo(HashMap()) {
                                it to uri.getQueryParameter(it)
                            }
                            emit(api.requestGet(path ?: correctUrl, queryMap))
                        }
                            .flowOn(Dispatchers.IO)
                            .conflate(),
                        ComposeLiChongResultsComposeLiChongResultsClosure1x1x1x1x1x1x2(vmExpand),
                    ).collect(
                        ComposeLiChongResultsComposeLiChongResultsClosure1x1x1x1x1x1x3(
                            model = model,
                            vmExpand = vmExpand,
                            viewModel = viewModel,
                        )
                    )
                } else {
                    // Switches to Main before changing the fetch state.
                    withContext(Dispatchers.Main) {
                        vmExpand.updateFetchState(FetchState.COMPLETE)
                    }
                }
            }
        }
    }
}
