/*
 * Collects the common use response. On success it saves the returned codes to shared preferences
 * as one comma-joined string and publishes them through the shared AtomicReference that the sort
 * comparator reads. On failure it throws ApiException carrying the server message or a formatted
 * localized error.
 */
package com.vallalin.fdwork.compose.handler.home

import android.content.Context

import androidx.core.content.edit

import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon

import exception.ApiException

import formatting.ErrorFormatter

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

import app.action.LocaleUtils

internal class HandlerCommonUseFunctionHandlerCommonUseFunctionClosure2x1x1x1x1x5(
    private val context: Context?,
    private val commonUseCodes: AtomicReference<Set<String>?>
): FlowCollector<ResponseCommon<List<String>>> {

    override suspend fun emit(value: ResponseCommon<List<String>>) {

        // Both conditions must hold; a success flag with any status other than 200 takes the
        // failure branch.
        if (value.success && value.status == 200) {

            // response is preferred; result is used only when response is null.
            val result = value.response ?: value.result

            result?.let {

                val joinToString = it.joinToString(",")

                context?.getSharedPreferences("homepage_function", Context.MODE_PRIVATE)?.edit {
                    putString("common_use", joinToString)
                }

                // toMutableSet keeps list order, which the comparator relies on. An empty list
                // keeps the previous codes, e.g. [] leaves {"a","b"} in place, though the
                // preference is still overwritten with an empty string.
                commonUseCodes.set(it.toMutableSet().takeIf { e -> e.isNotEmpty() } ?: commonUseCodes.get())

            }
        } else {

            val status = value.status

            // Without a context no error text can be built, so a failure then passes without an
            // exception.
            if (context != null) {
                throw ApiException(
                    value.msg?.takeIf { s -> s.isNotEmpty() } ?: ErrorFormatter.format(
                        status,
                        LocaleUtils.findLocalized(context.getString(R.string.HasError))
                    )
                )
            }
        }
    }
}
