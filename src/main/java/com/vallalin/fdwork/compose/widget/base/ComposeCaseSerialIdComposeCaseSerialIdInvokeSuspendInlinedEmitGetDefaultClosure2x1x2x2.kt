package com.vallalin.fdwork.compose.widget.base

import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x2(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val snackError: Boolean
) : suspend (FlowCollector<ResponseCommon<Any?>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>, e: Throwable) {
        onFailure(scope, e)
        dispatcher.showFailure(snack = snackError, ex = e)
    }
}
