/*
 * Turns one response envelope into either a list for the success callback or a thrown
 * ApiException. Only a response flagged success with status 200 counts as a success.
 */
package com.vallalin.fdwork.compose.widget.calendar

import app.action.LocaleUtils
import android.content.Context
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import formatting.ErrorFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import exception.ApiException
import app.paging.RequestDispatcher

class WeekDaysResponseCollector<T>(
    private val context: Context?,
    private val requestDispatcher: RequestDispatcher,
    private val onSuccess: suspend CoroutineScope.(List<*>) -> Unit,
    private val scope: CoroutineScope,
    private val successNullable: Boolean
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        with(requestDispatcher.repository) {
            if (value.success && value.status == 200) {
                // The payload (response, else result) is serialized and then reparsed as a raw
                // List. A null payload or a null parse result falls through to the run block.
                fromJson((value.response ?: value.result)?.let { toJson(it) }, List::class.java)
                    ?.let { scope.onSuccess(it) } ?: run {
                    // With successNullable set, a missing payload still reaches onSuccess as an
                    // empty list. Otherwise nothing is called.
                    if (successNullable) {
                        scope.onSuccess(listOf<Any>())
                    }
                }
            } else {
                // Without a context no error text can be built, so the failure is dropped instead
                // of thrown.
                if (context == null) return@with

                // Server message if present, otherwise a generic error text combined with the status
                throw ApiException(
                    value.msg
                        ?.run { if (length > 0) this else null }
                        ?: ErrorFormatter.format(
                            value.status,
                            LocaleUtils.findLocalized(context.getString(R.string.HasError))
                        )
                )
            }
        }
    }
}
