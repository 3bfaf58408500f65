package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope

import flow.BlockFlow
import flow.flowOn
import flow.fused

import operators.CatchedFlow

import kotlinx.coroutines.Dispatchers

import http.HttpMethod

import app.paging.RequestDispatcher

import android.content.Context

class ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any?>?,
    private val requestArray: List<Map<String, Any?>>?,
    private val onFailure: suspend (scope: CoroutineScope, t: Throwable?) -> Unit,
    private val snackError: Boolean,
    private val context: Context?,
    private val onSuccess: suspend (scope: CoroutineScope, model: Map<String, Any>?) -> Unit,
    private val successNullable: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        runCatching {
            CatchedFlow(
                BlockFlow(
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
                    .fused(),
                ComposeCaseSerialIdComposeCaseSerialIdInvokeSuspendInlinedEmitGetDefaultClosure2x1x2x2(
                    onFailure,
                    coroutineScope,
                    dispatcher,
                    snackError
                )
            )
                .collect(
                    ResponseCollector(
                        context = context,
                        scope = coroutineScope,
                        dispatcher = dispatcher,
                        onSuccess = onSuccess,
                        successNullable = successNullable,
                        modelClass = Map::class.java as Class<Map<String, Any>>,
                    )
                )
        }.onFailure {
            onFailure(coroutineScope, it)
            dispatcher.showFailure(snackError = snackError, t = it)
        }
    }
}
