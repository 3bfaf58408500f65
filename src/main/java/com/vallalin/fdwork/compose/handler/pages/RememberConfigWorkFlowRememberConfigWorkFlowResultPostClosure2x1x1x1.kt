/*
 * Stores a fetched workflow state list and marks the scaffold's config-workflow fetch as complete.
 * The list is written into the MutableState held by the AtomicReference. Then stateConfigWorkFlow
 * is set to FetchState.COMPLETE on the main thread, so the data is in place before the completion
 * flag changes.
 */
package com.vallalin.fdwork.compose.handler.pages

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.view_model.BaseViewModel
import state.FetchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

internal class RememberConfigWorkFlowRememberConfigWorkFlowResultPostClosure2x1x1x1(
    private val configWorkflow: AtomicReference<MutableState<ResponseFlowStateList?>?>,
    private val vmScaffold: BaseViewModel,
) : suspend (CoroutineScope, ResponseFlowStateList) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, list: ResponseFlowStateList) {
        // The reference must already hold a state when this runs; if it holds null, a
        // NullPointerException is thrown.
        configWorkflow.get()!!.value = list

        // The workflow state is updated on the main thread
        withContext(Dispatchers.Main) {
            vmScaffold.stateConfigWorkFlow.value = FetchState.COMPLETE
        }
    }
}
