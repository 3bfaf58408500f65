/*
 * Runs one network request as a flow and routes its outcome to the success or failure callbacks.
 * The request flow is built from the method, path and request parts, moved onto Dispatchers.IO and
 * passed through O_2.f. It is then guarded by catch and collected by ResponseCollector. Errors are
 * handled in two places, and both call onFailure before dispatcher.showFailure.
 */
package com.vallalin.fdwork.compose.widget.base

import a5.O_2
import android.content.Context
import app.paging.RequestDispatcher
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<*, *>,
    private val request: Map<*, *>,
    private val requestArray: List<*>,
    private val onFailure: suspend CoroutineScope.(Throwable) -> Unit,
    private val snackError: Boolean,
    private val context: Context?,
    private val onSuccess: suspend CoroutineScope.(Any) -> Unit,
    private val successNullable: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The catch operator only sees exceptions raised upstream of it, so an ApiException thrown
        // by ResponseCollector during collect ends up here instead.
        runCatching {
            // The request runs on the IO dispatcher; failures inside the flow go to the catch block
            O_2.f(
                flow(
                    ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x1x1(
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
                    ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x1x2(
                        onFailure,
                        scope,
                        dispatcher,
                        snackError
                    )
                )
                .collect(ResponseCollector(context, scope, dispatcher, onSuccess, successNullable))
        }.onFailure {
            // This keeps the same order as the catch handler: the caller's callback runs first,
            // then the dispatcher shows the error, with snackError passed as the has flag.
            onFailure(scope, it)
            dispatcher.showFailure(
                result = null,
                has = snackError,
                throwable = it
            )
        }
    }
}
