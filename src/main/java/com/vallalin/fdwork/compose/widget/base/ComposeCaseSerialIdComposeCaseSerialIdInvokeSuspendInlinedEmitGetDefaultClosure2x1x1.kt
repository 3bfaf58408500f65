/*
 * Runs one API call as a cold flow and sends its result to the success and failure callbacks.
 * invoke builds the upstream from the method, path and payloads and moves it onto the IO
 * dispatcher. It handles upstream errors with SerialIdFailureHandler and passes each response to
 * SerialIdCollector. Errors therefore reach onFailure and showFailure by two routes: the catch
 * operator handles upstream errors, and the surrounding try handles errors raised by the
 * collector.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import http.HttpMethod
import app.paging.RequestDispatcher

internal class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any?>,
    private val requestArray: List<Any?>,
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val snackError: Boolean,
    private val context: Context?,
    private val onSuccess: suspend (CoroutineScope, List<*>) -> Unit,
    private val successNullable: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val scope = p1

        // Flow.catch only sees exceptions from upstream. An ApiException thrown by
        // SerialIdCollector during collect skips it and lands in this try instead.
        try {
            (
                flow(
                    ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x1x1(
                        method,
                        dispatcher,
                        path,
                        query,
                        request,
                        requestArray
                    )
                ).flowOn(Dispatchers.IO)
            )
                .catch(
                    SerialIdFailureHandler(
                        onFailure = onFailure,
                        scope = scope,
                        dispatcher = dispatcher,
                        snackError = snackError
                    )
                )
                .collect(
                    SerialIdCollector<Any?>(
                        context = context,
                        scope = scope,
                        dispatcher = dispatcher,
                        onSuccess = onSuccess,
                        successNullable = successNullable
                    )
                )
        } catch (e: Throwable) {
            // Same order as the catch handler: onFailure runs first, then showFailure with
            // snackError as showError.
            onFailure(scope, e)
            dispatcher.showFailure(showError = snackError, error = e)
        }
    }
}
