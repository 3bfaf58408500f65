/*
 * Flow catch handler that stops loading, logs the stack trace of the error's cause rather than of
 * the error itself, and then sets the fetch state to ERROR.
 */
package com.vallalin.fdwork.compose.widget.handler

import android.util.Log
import log.Logger as Logger2
import state.FetchState
import app.usecase.FormViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionHandlerRememberSelectionClosure7x1x1x1x2(
    private val vmSelector: FormViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        vmSelector.setLoading(false)
        Logger2.log(Log.getStackTraceString(e.cause))
        vmSelector.setFetchState(FetchState.ERROR)
    }
}
