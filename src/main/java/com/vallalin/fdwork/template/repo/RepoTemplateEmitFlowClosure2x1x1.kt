/*
 * Handles a failed flow on the main dispatcher. The optional onError runs first, then errorModel
 * receives the error through updateErrorData and its refresh state is set to NORMAL. The collector
 * is unused, so nothing is emitted.
 */
package com.vallalin.fdwork.template.repo

import app.state.RefreshState

import com.vallalin.fdwork.view_model.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Handles an error of the flow on the main thread
 * */
class RepoTemplateEmitFlowClosure2x1x1(
    private val onError : (suspend (Throwable) -> Unit)?,
    private val errorModel : BaseViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        withContext(Dispatchers.Main) {
            onError?.invoke(e)
            errorModel.updateErrorData(e)
            errorModel.updateRefreshState(RefreshState.NORMAL)
        }
    }
}
