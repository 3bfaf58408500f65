/*
 * Runs one network request as a flow on the IO dispatcher and wraps it with O_2.f. Errors from
 * that flow go to a catch handler, and each emitted value goes to a ResponseCollector that holds
 * the success callback. Anything that escapes this chain is caught by runCatching, which passes
 * the error to onFailure and then asks the dispatcher to show it, honouring snackError.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context

import a5.O_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import network.HttpMethod

import app.paging.RequestDispatcher

class ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x2(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, String>,
    private val request: Map<String, Any?>?,
    private val requestArray: List<Any?>?,
    private val onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    private val snackError: Boolean,
    private val context: Context?,
    private val onSuccess: suspend (CoroutineScope, Any) -> Unit,
    private val successNullable: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The catch operator handles only upstream errors, so exceptions thrown inside
        // ResponseCollector or by the catch handler itself end up in onFailure below.
        runCatching {
            O_2.f(
                flow(
                    ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x1(
                        method,
                        dispatcher,
                        path,
                        query,
                        request,
                        requestArray
                    )
                ).flowOn(Dispatchers.IO)
            ).catch(
                ComposeCRCheckListComposeHeaderCRCheckListInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x2(
                    onFailure,
                    scope,
                    dispatcher,
                    snackError
                )
            ).collect(ResponseCollector(context, scope, dispatcher, onSuccess, successNullable))

        }.onFailure {

            // The caller's onFailure finishes before the dispatcher shows the failure.
            onFailure.invoke(scope, it)
            dispatcher.showFailure(
                throwable = it,
                snackError = snackError
            )

        }
    }
}
