/*
 * Defines the generic request helper that wraps one data request as a flow, runs its producer on
 * the IO dispatcher, and hands each value to collector, which receives onSuccess and the
 * nullability flag; failures reach the caller either through catchHandler or through the outer
 * runCatching.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import network.HttpMethod
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the request flow on the IO dispatcher and delivers its results to [onSuccess].
 * Any failure is passed to [onFailure] and then shown by the [dispatcher].
 */
internal suspend inline fun <reified T> CoroutineScope.emitGetDefault(
    dispatcher: RequestDispatcher,
    method: HttpMethod,
    path: String,
    query: Map<*, *>?,
    request: Map<*, *>?,
    requestArray: List<*>?,
    noinline onFailure: suspend CoroutineScope.(Throwable) -> Unit,
    snackError: Boolean,
    context: Context,
    noinline onSuccess: (suspend CoroutineScope.(T?) -> Unit),
    successIsNullable: Boolean
) {
    // runCatching catches every Throwable, including cancellation, and covers what catch cannot
    // see: catch handles only upstream exceptions, so a throw inside collector lands here.
    runCatching {
        // The flow is cold, so no request starts until collect; buffer lets the IO producer run
        // ahead of the collector.
        flow {
            // Runs inside the flow builder, so flowOn moves this call to IO; request is passed on
            // as bodyData.
            dataFlow(
                method = method,
                dispatcher = dispatcher,
                path = path,
                query = query,
                bodyData = request,
                requestArray = requestArray
            )
        }
            .flowOn(Dispatchers.IO)
            .buffer()
            .catch(catchHandler(onFailure, this, dispatcher, snackError))
            .collect(
                collector<T>(
                    context = context,
                    coroutineScope = this,
                    dispatcher = dispatcher,
                    onSuccess = onSuccess,
                    isNullable = successIsNullable
                )
            )
    }
        .onFailure { throwable ->
            onFailure(this, throwable)
            // Runs after onFailure, so the caller's handler sees the throwable before the
            // dispatcher shows it.
            dispatcher.showFailure(
                snack = snackError,
                t = throwable
            )
        }
}
