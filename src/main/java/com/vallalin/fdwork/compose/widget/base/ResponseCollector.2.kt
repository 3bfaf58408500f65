package com.vallalin.fdwork.compose.widget.base

import android.content.Context

import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon

import java.util.HashMap

import formatting.ErrorFormatter

import exception.ApiException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import app.paging.RequestDispatcher

import text.resolveText

class ResponseCollector<T>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val onSuccess: suspend (CoroutineScope, Any) -> Unit,
    private val successNullable: Boolean,
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        if (value.success == true && value.status == 200) {

            val bodyContent = value.response ?: value.result

            // Round-trip the body through JSON to get it as a map
            val bodyJson = dispatcher.repository.fromJson(
                bodyContent?.let { body -> dispatcher.repository.toJson(body) },
                HashMap::class.java
            )

            bodyJson?.let {
                onSuccess.invoke(scope, it)
            } ?: run {
                if (successNullable) {
                    onSuccess.invoke(scope, HashMap::class.java.getDeclaredConstructor().newInstance())
                }
            }

        } else {
            context?.let {
                val input = value.status
                val prevErrorString = value.msg
                val msg = if (prevErrorString.isNullOrEmpty()) {
                    ErrorFormatter.format(input, resolveText(it.getString(R.string.HasError)))
                } else {
                    prevErrorString
                }
                throw ApiException(msg)
            }
        }
    }
}
