/*
 * Runs one request through the dispatcher's api on the IO dispatcher, picked by HTTP method, and
 * turns the single response into a callback. A response counts as success only when its success
 * flag is set and its status is 200. Its payload is converted to JSON and parsed back as a Boolean
 * before it reaches onSuccess. Errors raised while sending go through the flow's catch. An
 * ApiException thrown while collecting bypasses that catch and lands in runCatching. Both paths
 * call onFailure and then showFailure with snackError.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import app.action.LocaleUtils
import android.content.Context
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.model.response.ResponseCommon
import formatting.ErrorFormatter
import app.paging.jsonConverter
import exception.ApiException
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.paging.RequestDispatcher

/**
 * Sends the request described by [method] and passes the parsed Boolean result to [onSuccess].
 */
class ComposeTimeSheetDescComposeTimeSheetDescInvokeSuspendInlinedEmitGetDefaultClosure3x2x1x1x1x1(
    private val method: HttpMethod,
    private val dispatcher: RequestDispatcher,
    private val path: String,
    private val query: Map<String, Any?>,
    private val request: Map<String, Any?>,
    private val requestArray: List<Any?>,
    private val onFailure: suspend CoroutineScope.(Throwable) -> Unit,
    private val snackError: Boolean,
    private val context: Context?,
    private val onSuccess: suspend CoroutineScope.(Boolean) -> Unit,
    private val successNullable: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            flow<ResponseCommon<*>> {
                emit(
                    when (method) {
                        // GET sends only the query, PUT sends only requestArray, DELETE sends both
                        // query and request, and every other method posts request.
                        HttpMethod.GET -> dispatcher.api.get(path, query)
                        HttpMethod.PUT -> dispatcher.api.postArray(path, requestArray)
                        HttpMethod.DELETE -> dispatcher.api.sendRequest(path, query, request)
                        else -> dispatcher.api.post(path, request)
                    }
                )
            }.flowOn(Dispatchers.IO)
                .catch { e ->
                    onFailure(scope, e)
                    // catch only sees errors from the upstream emit, so an exception thrown inside
                    // collect below skips this block.
                    dispatcher.showFailure(null, snackError, e)
                }
                .collect { data ->
                    if (data.success && data.status == 200) {
                        // The payload may come in either field; it is re-parsed as the expected type
                        val json = (data.response ?: data.result)?.let { dispatcher.jsonConverter.toJson(it) }
                        val result = dispatcher.jsonConverter.fromJson(Boolean::class.javaObjectType, json)
                        // When parsing gives null, onSuccess runs only if successNullable is set;
                        // otherwise the response is dropped without any callback.
                        if (result != null) {
                            onSuccess(scope, result)
                        } else if (successNullable) {
                            onSuccess(scope, Boolean::class.javaObjectType.getDeclaredConstructor().newInstance())
                        }
                    }
                    else {
                        val message = data.status
                        // With no context, a failed response produces no error and no callback at
                        // all.
                        if (context != null) {
                            // A non-empty server message wins; otherwise the localized HasError
                            // text is formatted with the status code.
                            val text = data.msg.takeIf { !it.isNullOrEmpty() } ?: ErrorFormatter.format(message, LocaleUtils.findLocalized(context.getString(AppResources.string.HasError)))
                            throw ApiException(text)
                        }
                    }
                }
        }.onFailure { e ->
            onFailure(scope, e)
            dispatcher.showFailure(null, snackError, e)
        }
    }
}
