/*
 * Collects each ResponseCommon a request flow emits. A successful payload is turned into a generic
 * Map by serializing it to JSON and parsing it back with the repository's converter, and that map
 * is passed to onSuccess. A failed response becomes an ApiException.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.flow.FlowCollector
import android.content.Context
import app.action.LocaleUtils
import app.paging.RequestDispatcher
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import exception.ApiException
import formatting.ErrorFormatter
import kotlinx.coroutines.CoroutineScope

internal class EmitGetCollector<T>(
    private val context: Context?,
    private val scope: CoroutineScope,
    private val repoModel: RequestDispatcher,
    private val onSuccess: suspend (CoroutineScope, Any) -> Unit,
    private val successNullable: Boolean
) : FlowCollector<ResponseCommon<T>> {
    override suspend fun emit(value: ResponseCommon<T>) {
        with(value) {
            // Both checks are required, so a response with success true but status 201 still takes
            // the error branch.
            if (success && status == 200) {

                // response takes priority, and result is used only when response is null.
                val result = response ?: this.result
                val source = repoModel.repository.fromJson(result?.let { repoModel.repository.toJson(it) }, Map::class.java)
                if (source != null) {
                    onSuccess(scope, source)
                } else if (successNullable) {
                    onSuccess(scope, HashMap<Any?, Any?>())
                }
            } else {
                // With a null context this branch does nothing, so no exception is thrown and
                // collection continues.
                context?.let {
                    throw ApiException(
                        msg?.takeIf { it.isNotEmpty() }
                            ?: ErrorFormatter.format(status, LocaleUtils.findLocalized(it.getString(R.string.HasError)))
                    )
                }
            }
        }
    }
}
