/*
 * Turns each request response into either a success callback or an exception. A success with
 * status 200 has its body serialized to JSON and read back as a List through the dispatcher's
 * repository before onSuccess runs in the given scope. Any other response becomes an ApiException,
 * but only when a Context is present; otherwise nothing happens.
 */
package com.vallalin.fdwork.compose.handler.pages

import android.content.Context
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import exception.ApiException
import formatting.ErrorFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.action.LocaleUtils
import app.paging.RequestDispatcher

/**
 * Collects the responses of the request flow: a successful body, read as a [List], goes to [onSuccess];
 * a failed response throws an [ApiException] when a [Context] is present.
 * */
class EmitLaunchEffectCollector<T : Any>(
    private val context: Context?,
    private val viewModel: RequestDispatcher,
    private val onSuccess: suspend CoroutineScope.(Any) -> Unit,
    private val scope: CoroutineScope,
    private val successNullable: Boolean,
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        // Both checks must pass, so a response flagged success with status 201 still takes the
        // error branch.
        if (value.success && value.status == 200) {
            // response is used first; result is read only when response is null.
            val jsonObject = value.response ?: value.result

            val result = jsonObject?.let {
                viewModel.repository.toJson(it)
            }

            val map = viewModel.repository.fromJson(result, List::class.java)

            if (map != null) {
                onSuccess(scope, map)
            } else if (successNullable) {
                // A body that is missing or cannot be read as a List reaches onSuccess as an empty
                // list only when successNullable is set.
                onSuccess(scope, emptyList<Any>())
            }
        } else {
            val status = value.status

            // With a null context the failure is dropped and nothing is thrown.
            context?.let { ctx ->
                val msg = value.msg?.takeIf { it.isNotEmpty() }

                // A null or empty msg falls back to the localized generic error, formatted with
                // the status code.
                val errorMsg: String = msg
                    ?: ErrorFormatter.format(status, LocaleUtils.findLocalized(ctx.getString(R.string.HasError)))

                throw ApiException(errorMsg)
            }
        }
    }
}
