/*
 * Suspend function object that runs one request as a cold flow and sends its outcome to callbacks.
 * The flow body is built from the HTTP method, dispatcher, path, query, request map and request
 * array, and flowOn moves it onto Dispatchers.IO. Upstream errors go to the catch handler, and
 * each emitted value goes to a ResponseCollector holding onSuccess, the context and
 * successNullable.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch

import kotlinx.coroutines.Dispatchers

import http.HttpMethod

import app.paging.RequestDispatcher

import android.content.Context

class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any?>,
    private val requestArray: List<Any?>,
    private val onFailure: suspend (scope: CoroutineScope, t: Throwable) -> Unit,
    private val snackError: Boolean,
    private val context: Context?,
    private val onSuccess: suspend (scope: CoroutineScope, model: Map<String, Any>) -> Unit,
    private val successNullable: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast is unchecked because Map::class.java carries no type arguments, so the model class
     * is Map<String, Any> in name only.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Flow.catch only sees upstream exceptions, so failures thrown in the collector or in the
        // catch handler itself land in onFailure below.
        runCatching {
            (
                flow(
                    ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x1(
                        method,
                        dispatcher,
                        path,
                        query,
                        request,
                        requestArray
                    )
                )
                    .flowOn(Dispatchers.IO)
            ).catch(
                ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x2(
                    onFailure,
                    coroutineScope,
                    dispatcher,
                    snackError
                )
            )
                .collect(
                    ResponseCollector<Any?, Map<String, Any>>(
                        context = context,
                        scope = coroutineScope,
                        dispatcher = dispatcher,
                        onSuccess = onSuccess,
                        successNullable = successNullable,
                        modelClass = Map::class.java as Class<Map<String, Any>>,
                    )
                )
        }.onFailure {
            // The callback runs before the dispatcher shows the failure.
            onFailure(coroutineScope, it)
            // snackError decides whether the error is shown.
            dispatcher.showFailure(showError = snackError, error = it)
        }
    }
}
