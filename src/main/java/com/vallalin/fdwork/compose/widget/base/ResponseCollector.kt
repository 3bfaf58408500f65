/*
 * Turns one ResponseCommon into either a typed onSuccess call or a thrown ApiException that
 * carries the server message or a localized fallback.
 */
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
import com.google.gson.Gson

/* The collector of emitGet: the payload is read back through JSON as [modelClass]
(a List, a HashMap or a Map, as each caller wants). */
class ResponseCollector<T, M : Any>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val dispatcher: RequestDispatcher,
    private val onSuccess: suspend CoroutineScope.(M) -> Unit,
    private val successNullable: Boolean,
    private val modelClass: Class<M>,
) : FlowCollector<ResponseCommon<T>> {
    override suspend fun emit(value: ResponseCommon<T>) {
        // Both checks must hold, so success true with status 201 still takes the error branch.
        if (value.success && value.status == 200) {
            // response is preferred over result. If both are null, Gson returns null, which leads
            // to the empty-instance fallback or to no callback.
            val responseString = (value.response ?: value.result)?.let { Gson().toJson(it) }
            val data: M? = Gson().fromJson(responseString, modelClass)
            if (data != null) {
                onSuccess(scope, data)
            } else if (successNullable) {
                // Without a payload, an empty instance is handed over instead
                onSuccess(scope, modelClass.cast(if (modelClass.isAssignableFrom(ArrayList::class.java)) ArrayList<Any>() else HashMap<String, Any>()))
            }
        } else {
            val statusCode = value.status
            // Without a context nothing is thrown, so emit returns normally and the failure is not
            // reported here.
            context?.let { ctx ->
                val msg = value.msg?.run { ifEmpty { null } }
                // An empty or missing msg is replaced by ErrorFormatter text built from the status
                // and the localized HasError string.
                msg ?: ErrorFormatter.format(
                    status = statusCode,
                    text = LocaleUtils.findLocalized(
                        key = ctx.getString(R.string.HasError)
                    )
                )
            }?.let {
                throw ApiException(it)
            }
        }
    }
}
