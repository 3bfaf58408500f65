/*
 * Routes each typed response. A response with success true and status 200 is converted through a
 * JSON round trip and passed to onSuccess. Any other response becomes an ApiException, thrown out
 * of emit.
 */
package com.vallalin.fdwork.compose.handler.pages

import android.content.Context
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import errors.ApiException
import format.ErrorFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import locale.findLocalized
import app.paging.RequestDispatcher

class SuccessCollector<T: Any>(
    private val context: Context?,
    private val requestDispatcher: RequestDispatcher,
    private val onSuccess: suspend (CoroutineScope, ResponseFlowStateList) -> Unit,
    private val scope: CoroutineScope,
    private val successNullable: Boolean,
): FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        // Both checks must pass. For example, success true with status 201 goes to the error
        // branch.
        if (value.success && value.status == 200) {
            // Re-map the untyped payload into the expected response type via JSON
            val convertedResponse =
                requestDispatcher.repository.run {
                    fromJson(
                        ResponseFlowStateList::class.java,
                        (value.response ?: value.result)?.let { toJson(it) },
                    )
                }

            if (convertedResponse != null) {
                onSuccess(scope, convertedResponse)
            } else if (successNullable) {
                // Reflection throws if ResponseFlowStateList has no no-argument constructor.
                onSuccess(scope, ResponseFlowStateList::class.java.getDeclaredConstructor().newInstance())
            }

        } else {
            val status = value.status

            // Without a context the failure is not reported
            if (context != null) {
                // A non-empty msg is used as given. Null or "" falls back to the formatted status
                // plus the localized HasError text.
                throw ApiException(
                    value.msg?.takeIf { it.isNotEmpty() }
                        ?: ErrorFormatter.format(
                            status,
                            context.getString(R.string.HasError).findLocalized()
                        )
                )
            }
        }
    }
}
