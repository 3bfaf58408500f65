/*
 * Sends the timesheet's hours worked as a PUT request, but only when the hours-worked state is
 * above zero. On the IO dispatcher it writes the value into the info map under "hoursWorked",
 * resolves the URL from the view model's config and collects the response flow built by a request
 * closure. A response that succeeds with status 200 is converted through the dispatcher's
 * converter and handed to the success closure. Errors inside the flow go to the failure closure on
 * the main thread; errors that escape collection, other than cancellation, reach failureAction and
 * repo.showFailure.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import android.content.Context
import androidx.compose.runtime.MutableDoubleState
import exception.ApiException
import app.action.LocaleUtils
import app.paging.RequestDispatcher
import app.paging.converter
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import formatting.ErrorFormatter
import http.HttpMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

/**
 * Saves the hours worked of the timesheet when they are positive
 **/
@Suppress("UNCHECKED_CAST")
internal class ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3x1x1(
    private val newHoursWorkedDelegate: MutableDoubleState,
    private val info: Any?,
    private val viewModel: BaseViewModel?,
    private val repo: RequestDispatcher,
    private val context: Context?,
    private val onUpdate: (Double) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Zero or negative hours, for example 0.0, skip the request entirely.
        if (newHoursWorkedDelegate.value > 0.0) {
            withContext(Dispatchers.IO) {
                // The withContext scope is kept here so the success and failure closures receive
                // it from inside the flow lambdas.
                val requestScope = this

                // When info is a mutable map, that same map is written to and sent, and the URL
                // lookup below sees hoursWorked too; otherwise the body holds only hoursWorked.
                var body = (info as? MutableMap<String, Any?>) ?: HashMap()
                body = body.apply {
                    this["hoursWorked"] = newHoursWorkedDelegate.value
                }

                // A null result from arrangeConfigString falls back to the raw template with its
                // placeholder still in it.
                val url = arrangeConfigString("/api/web/timesheets/timesheet/timesheet/put/\${info:id}", viewModel?.configJsonMap, info as? MutableMap<String, Any>) ?: "/api/web/timesheets/timesheet/timesheet/put/\${info:id}"

                val succeed: suspend CoroutineScope.(Any) -> Unit =
                    ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3x1x1x1x1(body, viewModel, context, newHoursWorkedDelegate, onUpdate)

                val failureAction: suspend CoroutineScope.(Throwable) -> Unit =
                    ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3x1x1x1x2()

                // No headers or tags are sent with this request.
                val header: MutableMap<String, String> = HashMap()
                val tags = ArrayList<String>()

                runCatching {
                    return@runCatching flow<ResponseCommon<*>>(
                        ComposeTimeSheetTimerComposeTimeSheetAccumulateInvokeSuspendInlinedEmitLaunchEffectDefaultClosure3x1x1x1x1(
                            HttpMethod.PUT,
                            repo,
                            url,
                            header,
                            body,
                            tags
                        )
                    )
                        .flowOn(Dispatchers.IO)
                        .distinctUntilChanged()
                        .catch { error ->
                            // Failures inside the flow are reported on the main thread
                            withContext(
                                Dispatchers.Main,
                                ComposeTimeSheetTimerComposeTimeSheetAccumulateInvokeSuspendInlinedEmitLaunchEffectDefaultClosure3x1x1x1x2x1(
                                    failureAction,
                                    requestScope,
                                    error,
                                    repo,
                                    true
                                )
                            )
                        }
                        .collect { common ->
                            if (common.success && common.status == 200) {
                                // A non-null response field takes precedence over result.
                                val res = common.response ?: common.result

                                val contentJson = res?.let { result -> repo.converter.toJson(result) }

                                // The JSON round trip turns the payload into a generic value for
                                // the success closure.
                                val contentMock = repo.converter.fromJson(Any::class.java, contentJson)

                                if (contentMock != null) {
                                    succeed(requestScope, contentMock)
                                } else {
                                    // When conversion yields null, succeed still runs, receiving a
                                    // fresh plain Object.
                                    succeed(requestScope, Any::class.java.getDeclaredConstructor().newInstance())
                                }
                            } else if (context != null) {
                                // Flow's catch only handles upstream errors, so this exception
                                // passes it and surfaces from runCatching. With a null context, a
                                // failed response is dropped silently.
                                throw ApiException(
                                    common.msg?.takeIf { message -> message.isNotEmpty() }
                                        ?: ErrorFormatter.format(
                                            common.status,
                                            LocaleUtils.localize(6, context.getString(R.string.HasError), null)
                                        )
                                )
                            }
                        }
                }.exceptionOrNull()?.let {
                    // Cancellation is rethrown so runCatching does not swallow coroutine
                    // cancellation.
                    if (it is CancellationException) throw it
                    // The failure closure runs first, then the dispatcher reports the error.
                    failureAction(requestScope, it)
                    repo.showFailure(null, true, it)
                }
            }
        }
    }
}
