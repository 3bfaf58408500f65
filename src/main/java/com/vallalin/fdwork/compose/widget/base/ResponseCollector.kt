package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import app.paging.RequestDispatcher
import exception.ApiException
import formatting.ErrorFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.action.LocaleUtils

class ResponseCollector<T>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val onSuccess: suspend CoroutineScope.(Any) -> Unit,
    private val successNullable: Boolean
) : FlowCollector<ResponseCommon<T>> {
    override suspend fun emit(value: ResponseCommon<T>) {
        if (value.success && value.status == 200) {
            val responseString = (value.response ?: value.result)?.let { dispatcher.repository.toJson(it) }
            val data = dispatcher.repository.fromJson(responseString, List::class.java)
            if (data != null) {
                onSuccess(scope, data)
            } else if (successNullable) {
                // Without a payload, an empty instance is handed over instead
                onSuccess(scope, List::class.java.getDeclaredConstructor().newInstance())
            }
        } else {
            val statusCode = value.status
            context?.let { ctx ->
                val msg = value.msg?.run { ifEmpty { null } }
                msg ?: ErrorFormatter.format(
                    statusCode = statusCode,
                    defaultMessage = LocaleUtils.findLocalized(
                        text = ctx.getString(R.string.HasError)
                    )
                )
            }?.let {
                throw ApiException(it)
            }
        }
    }
}
