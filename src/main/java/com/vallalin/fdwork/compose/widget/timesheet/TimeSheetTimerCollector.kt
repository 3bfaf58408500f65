/*
 * Collects ResponseCommon values and hands each successful payload, converted to a List, to
 * onSuccess in the stored scope. The payload is encoded to JSON and parsed back as a List through
 * the dispatcher's jsonConverter. Failures raise an ApiException unless no context is available.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import android.content.Context
import app.action.LocaleUtils
import exception.ApiException
import formatting.ErrorFormatter
import app.paging.jsonConverter
import app.paging.RequestDispatcher
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TimeSheetTimerCollector<T>(
    private val context: Context?,
    private val repo: RequestDispatcher,
    private val onSuccess: suspend CoroutineScope.(List<*>) -> Unit,
    private val scope: CoroutineScope,
    private val successNullable: Boolean
) : FlowCollector<ResponseCommon<T>> {

    /**
     * Processes the incoming response, determines success or failure, and performs the appropriate action.
     */
    override suspend fun emit(value: ResponseCommon<T>) {
        // Both the success flag and a status of exactly 200 are required. For example, success
        // with status 201 takes the error branch.
        if (value.success && value.status == 200) {
            // Uses response, and falls back to result only when response is null.
            val response = value.response ?: value.result

            val json = if (response == null) {
                null
            } else {
                repo.jsonConverter.toJson(response)
            }
            val data = repo.jsonConverter.fromJson(List::class.java, json)

            if (data != null) {
                onSuccess(scope, data)
            } else if (successNullable) {
                onSuccess(scope, List::class.java.getDeclaredConstructor().newInstance())
            }
        } else {
            val status = value.status
            // With a null context, the method returns without throwing, so the failure is dropped.
            // A null or empty msg falls back to the formatted status text.
            val err = context.takeIf { it != null }
                ?.run { value.msg.takeIf { it?.length ?: 0 > 0 }
                    ?: ErrorFormatter.format(status, LocaleUtils.getLocalized(6, getString(R.string.HasError), null))
                }
                ?: return
            throw ApiException(err)
        }
    }
}
