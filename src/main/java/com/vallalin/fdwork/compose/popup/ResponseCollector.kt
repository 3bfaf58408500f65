/*
 * Collects ResponseCommon values from a request flow and turns each into a success callback or an
 * exception. A successful payload is serialized to JSON through the repository and parsed as
 * ResponseListSetting before onSuccess runs in the given scope. A failure throws ApiException only
 * when a context exists to resolve the fallback text; otherwise nothing happens.
 */
package com.vallalin.fdwork.compose.popup

import app.action.LocaleUtils
import android.content.Context
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.model.response.setting.ResponseListSetting
import exception.ApiException
import formatter.ErrorFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.paging.RequestDispatcher

/**
 * 自定义响应收集器，用于收集网络请求的返回数据，当返回不成功且 [context] 不为空时，抛出异常
 */
internal class ResponseCollector<T : Any> constructor(
    private val context: Context?,
    private val requestDispatcher: RequestDispatcher,
    private val onSuccess: suspend (CoroutineScope, ResponseListSetting) -> Unit,
    private val scope: CoroutineScope,
    private val successNullable: Boolean,
) : FlowCollector<ResponseCommon<T>> {

    override suspend fun emit(value: ResponseCommon<T>) {
        // Both conditions must hold, so success with status 201 still falls to the error branch.
        if (value.success && value.status == 200) {
            // 如果成功，获取返回的数据，并转换为对应的 Model
            val json = (value.response ?: value.result)?.let { any ->
                requestDispatcher.repository.toJson(any)
            }
            // response takes priority over result; if both are null, json is null.
            val data = requestDispatcher.repository.fromJson(
                ResponseListSetting::class.java,
                json,
            )
            // When data is null and successNullable is false, neither callback runs and nothing is
            // thrown.
            if (data != null) {
                onSuccess(scope, data)
            } else if (successNullable) {
                // 数据为空且允许为空时，以默认实例回调
                onSuccess(scope, ResponseListSetting::class.java.getDeclaredConstructor().newInstance())
            }
        } else {
            val status = value.status

            context?.apply {
                // A non-empty msg wins; a null or empty msg falls back to the status formatted
                // with the localized HasError string.
                throw ApiException(
                    value.msg?.takeIf { it.isNotEmpty() } ?: ErrorFormatter.format(
                        status,
                        LocaleUtils.findLocalized(
                            6,
                            getString(R.string.HasError),
                            null
                        )
                    )
                )
            }
        }
    }
}
