/*
 * Request body for a table flow. It parses path, calls requestArray when tableUrlMethod ends in
 * ARRAY and request otherwise, and emits that one response.
 */
package com.vallalin.fdwork.compose.widget.table

import android.net.Uri
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector

/**
 * @param path 请求路径。
 * @param tableModel 当前表格模型。
 * @param api 当前主 ApiService。
 * @param requestParams 原始请求参数。
 */
class ComposeTablesComposeTableHeaderInvokeSuspendLambdaInlinedEmitFlowDefaultClosure1x3x1x1x4x1(
    private val path: String,
    private val tableModel: ModelFlex,
    private val api: ApiService,
    private val requestParams: Map<String, String>,
) : suspend (FlowCollector<ResponseCommon<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>) {
        val uri = Uri.parse(path)
        // Only the path part is sent, and requestParams supply the arguments. If parsing yields no
        // path, the raw string is used.
        val uriPath = uri.path
        // 查询参数映射，未参与请求
        val args = uri.queryParameterNames!!.associateTo(HashMap<String, String?>()) { it to uri.getQueryParameter(it) }

        collector.emit(
            if (Regex(".*ARRAY").matches(tableModel.tableUrlMethod.orEmpty())) {
                api.requestArray(uriPath ?: path, requestParams)
            } else {
                api.request(uriPath ?: path, requestParams)
            }
        )
    }
}
