package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import app.action.LocaleUtils
import app.paging.RequestDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import exception.ApiException
import errors.formatError

internal class SerialIdCollector<T>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val onSuccess: suspend (CoroutineScope, List<*>) -> Unit,
    private val successNullable: Boolean
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        if (value.success && value.status == 200) {
            val json = (value.response ?: value.result)
                ?.let { dispatcher.repository.toJson(it) }
            val data = dispatcher.repository.fromJson(json, List::class.java)

            if (data != null) {
                onSuccess(scope, data)
            } else if(successNullable) {
                onSuccess(scope, List::class.java.getDeclaredConstructor().newInstance())
            }
        } else {
            val status = value.status
            // Without a context no error is raised
            if (context != null) {
                val msg = value.msg?.takeIf { it.isNotEmpty() }
                    ?: formatError(status, LocaleUtils.localize(context.getString(R.string.HasError)))
                throw ApiException(msg)
            }
        }
    }
}
