package com.vallalin.fdwork.compose.widget.base

import app.action.LocaleUtils

import coroutines.CoroutineScope

import android.content.Context

import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.model.response.ResponseCommon

import formatting.ErrorFormatter

import exception.ApiException

import flow.FlowCollector

import app.paging.RequestDispatcher

import java.net.HttpURLConnection

@Suppress("UNCHECKED_CAST")
class ResponseCollector<T>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val onSuccess: suspend (scope: CoroutineScope, model: Map<String, Any>?) -> Unit,
    private val successNullable: Boolean,
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        if (value.success && value.status == HttpURLConnection.HTTP_OK) {
            // Re-serialize the payload and read it back as a map model
            val target = (value.response ?: value.result)?.let { dispatcher.repository.toJson(it) }
            val model = dispatcher.repository.fromJson(target, MutableMap::class.java as Class<Map<String, Any>>)

            if (model != null) {
                onSuccess(scope, model)
            } else if (successNullable) {
                onSuccess(scope, mapOf())
            }
        } else {
            val code = value.status
            val msg = context?.let {
                value.msg?.takeIf { it.isNotEmpty() } ?: ErrorFormatter.format(
                    code,
                    LocaleUtils.findLocalized(6, it.getString(AppResources.string.HasError), null)
                )
            }
            if (msg != null) throw ApiException(msg)
        }
    }
}
