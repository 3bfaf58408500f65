/*
 * Turns each collected ResponseCommon into either an onSuccess call with a list or a thrown
 * ApiException.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import app.action.LocaleUtils
import app.paging.RequestDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import exception.ApiException
import formatting.ErrorFormatter
import com.google.gson.Gson

internal class SerialIdCollector<T>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val onSuccess: suspend (CoroutineScope, List<*>) -> Unit,
    private val successNullable: Boolean
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        // Success needs both the flag and status exactly 200. For example, success true with
        // status 201 takes the error branch.
        if (value.success && value.status == 200) {
            // response is preferred over result. The chosen value goes through Gson and back so it
            // can be read as a List, and null stays null.
            val json = (value.response ?: value.result)
                ?.let { Gson().toJson(it) }
            val data = Gson().fromJson(json, List::class.java)

            if (data != null) {
                onSuccess(scope, data)
            } else if(successNullable) {
                onSuccess(scope, ArrayList<Any?>())
            }
        } else {
            val status = value.status
            // Without a context no error is raised
            if (context != null) {
                // A null or empty msg falls back to the localized HasError text formatted with
                // status.
                val msg = value.msg?.takeIf { it.isNotEmpty() }
                    ?: ErrorFormatter.format(status, LocaleUtils.findLocalized(context.getString(R.string.HasError)))
                throw ApiException(msg)
            }
        }
    }
}
