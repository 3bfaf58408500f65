/*
 * Runs a side effect from composition. Its coroutine block gets the fetch state, scope, URL, view
 * models and API service, and runs again whenever the URL or fetch state changes.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import api.ApiService
import com.vallalin.fdwork.view_model.BaseViewModel
import state.FetchState
import kotlinx.coroutines.CoroutineScope
import app.usecase.FlexFormViewModel

internal class ComposeWorkflowsComposeWorkflowsClosure1x1(
    private val workflowUrl: String?,
    private val fetchState: State<FetchState?>,
    private val scopeData: CoroutineScope,
    private val viewModel: BaseViewModel,
    private val api: ApiService,
    private val vmExpand: FlexFormViewModel,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Keying on the URL and on the current fetch state cancels the running block and starts a
        // new one when either changes.
        LaunchedEffect(
            key1 = workflowUrl,
            key2 = fetchState.value,
            block = ComposeWorkflowsComposeWorkflowsClosure1x1x1x1(
                fetchState,
                scopeData,
                workflowUrl,
                viewModel,
                api,
                vmExpand,
            ),
        )
    }
}
