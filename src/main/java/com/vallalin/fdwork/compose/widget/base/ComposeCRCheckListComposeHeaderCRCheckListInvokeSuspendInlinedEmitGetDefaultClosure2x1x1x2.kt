/*
 * Error handler for a ResponseCommon flow: it emits nothing to the collector and instead reports
 * the throwable to two places in turn.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import request.RequestParametersBase

class ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x1x2(
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val owner: RequestParametersBase<*>,
    private val snackError: Boolean
) : suspend (FlowCollector<ResponseCommon>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ResponseCommon>, e: Throwable) {
        // The caller's onFailure runs first with the stored scope, then owner.showFailure receives
        // the error and the snackError flag.
        onFailure(scope, e)

        owner.showFailure(snackError = snackError, error = e)
    }
}
