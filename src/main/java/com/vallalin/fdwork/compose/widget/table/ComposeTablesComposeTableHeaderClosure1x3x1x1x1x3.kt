/*
 * Collects API responses for a table. A successful reply with status 200 is unpacked on the main
 * thread into the table model and the expand view model's item list. Any other reply becomes an
 * ApiException, but only when a context is present.
 */
package com.vallalin.fdwork.compose.widget.table

import app.action.LocaleUtils
import android.content.Context
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import state.FetchState
import app.usecase.FlexFormViewModel

/**
 * @param context 可空上下文。
 * @param vmExpand 表格展开 ViewModel。
 * @param tableModel 当前表格模型。
 * @param viewModel 当前页面 ViewModel。
 */
internal class ComposeTablesComposeTableHeaderClosure1x3x1x1x1x3(
    private val context: Context?,
    private val vmExpand: FlexFormViewModel,
    private val tableModel: ModelFlex,
    private val viewModel: BaseViewModel,
) : FlowCollector<ResponseCommon<Any?>> {
    override suspend fun emit(value: ResponseCommon<Any?>) {
        if (value.success && value.status == 200) {
            val result = value.response ?: value.result
            withContext(Dispatchers.Main) {
                // When the payload has no data field, the payload itself is used as the list. The
                // cast below throws if it is not a MutableList.
                val data = getFieldValue(result, "data") ?: result
                if (data != null) {
                    val list = data as MutableList<Any?>
                    // Example: dataCount "37" with 20 rows gives totalCount 37, while a missing or
                    // non-numeric dataCount gives 20.
                    tableModel.totalCount = getFieldValue(result, "dataCount")?.toString()?.toIntOrNull() ?: list.size
                    tableModel.content = data
                    vmExpand.filteredItems.clear()
                    vmExpand.filteredItems.addAll(list)

                    // 校验标志在 0 与 1 之间切换
                    viewModel.validateFlag.value =
                        when (viewModel.validateFlag.value) {
                            0 -> 1
                            else -> 0
                        }
                }
                // COMPLETE is set even when the payload is null, and in that case the previous
                // rows stay.
                vmExpand.setFetchState2(FetchState.COMPLETE)
            }
        } else {
            val status = value.status
            // With no context, a failed reply neither throws nor changes the fetch state.
            if (context != null) {
                // A null or empty server message falls back to the localized HasError string with
                // the status formatted in.
                val msg = value.msg?.run { takeIf { this.isNotEmpty() } }
                    ?: context.getString(R.string.HasError).let { LocaleUtils.findLocalized(it) ?: it }.format(status)

                throw ApiException(msg)
            }
        }
    }
}
