/*
 * Sends a POST to the running-timer endpoint to switch the time sheet timer. The parsed list
 * response goes to the success closure, and any error goes to the failure closure; both closures
 * share widgetFetchState. The request runs as a flow inside a coroutine launched on the IO
 * dispatcher, so invoke returns before it finishes. Fetch errors are handled by the flow's catch,
 * and errors thrown while handling the result are handled by runCatching.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import android.content.Context
import androidx.compose.runtime.MutableState
import app.action.LocaleUtils
import app.paging.RequestDispatcher
import app.paging.handleError
import app.paging.jsonConverter
import state.FetchState
import com.vallalin.fdwork.R
import exception.ApiException
import formatting.ErrorFormatter
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Timer toggle action of the time sheet timer button: posts the new running-timer
 * state and reports the outcome to the widget fetch state.
 */
internal class ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3x1x1x1(
    private val repo: RequestDispatcher,
    private val context: Context?,
    private val id: String?,
    private val newValue: Boolean,
    private val widgetFetchState: MutableState<FetchState?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A true newValue sends timerState 0 and false sends 1, and a null id sends ids as null
        // rather than an empty list.
        val body = hashMapOf<String, Any?>(
            "ids" to if (id != null) mutableListOf(id) else null,
            "timerState" to if (newValue) 0 else 1,
        )
        val onSuccess = ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3x1x1x1x2(widgetFetchState)
        val onFailure = ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3x1x1x1x3(widgetFetchState)
        val query = HashMap<String, Any?>()
        val requestArray = ArrayList<Map<String, Any?>>()
        val snackError = true
        val successNullable = false
        // The launch is not awaited, so the outcome only reaches the UI through the closures that
        // update widgetFetchState.
        scope.launch(Dispatchers.IO) {
            runCatching {
                (
                    flow(
                        ComposeTimeSheetTimerComposeTimeSheetTimerButtonInvokeSuspendInlinedEmitGetDefaultClosure3x1x1x1x1x1(
                            HttpMethod.POST,
                            repo,
                            "/api/web/timesheets/timesheet/timesheet/runningtimer",
                            query,
                            body,
                            requestArray
                        )
                    ).flowOn(Dispatchers.IO)
                ).catch { e ->
                    onFailure(this@launch, e)
                    // This catch sees only errors from the upstream request and does not rethrow,
                    // so such a failure is not reported a second time below.
                    repo.handleError(null, snackError, e)
                }.collect { common ->
                    if (common.success && common.status == 200) { // Update completed
                        // Prefers response and falls back to result, so json is null only when
                        // both are null.
                        val response = common.response ?: common.result
                        val json = response?.let { repo.jsonConverter.toJson(it) }
                        val parsed = repo.jsonConverter.fromJson(List::class.java, json)
                        if (parsed != null) {
                            onSuccess(this@launch, parsed as List<Map<String, Any?>>)
                        } else if (successNullable) {
                            onSuccess(this@launch, ArrayList())
                        } else {
                            // This throw, and the ApiException below, escape collect and reach
                            // runCatching, which calls onFailure and handleError once.
                            throw IllegalStateException("Empty response body")
                        }
                    } else {
                        val status = common.status
                        if (context != null) {
                            // Uses the server message when it is non-empty, otherwise a message
                            // formatted from the status code and the localized error string.
                            throw ApiException(common.msg?.takeIf { msg -> msg.isNotEmpty() } ?: ErrorFormatter.format(status, LocaleUtils.localize(context.getString(R.string.HasError))))
                        }
                    }
                }
            }.exceptionOrNull()?.let { e ->
                onFailure(this@launch, e)
                repo.handleError(null, snackError, e)
            }
        }
    }
}
