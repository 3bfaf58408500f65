/*
 * Suspending callback that, when invoked, launches a new coroutine on the IO dispatcher in the
 * captured scopeUpdateSelection. It hands that coroutine the table model, selection snapshot, API
 * service, Gson and both view models.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.State as o1_2
import com.google.gson.Gson as p_2
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.usecase.FlexFormViewModel
import app.usecase.FormViewModel

/**
 * @param scopeUpdateSelection 用于更新选择的协程作用域。
 * @param tableModel 当前表格模型。
 * @param selectedData 最新的选择表格快照。
 * @param api 当前主 ApiService。
 * @param gson Gson 实例。
 * @param vmSelector 表格选择 ViewModel。
 * @param vmExpand 表格展开 ViewModel。
 */
internal class ComposeTablesComposeTableHeaderClosure1x11x1(
    private val scopeUpdateSelection: CoroutineScope,
    private val tableModel: ModelFlex,
    private val selectedData: o1_2<Set<Any?>?>,
    private val api: ApiService,
    private val gson: p_2,
    private val vmSelector: FormViewModel,
    private val vmExpand: FlexFormViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is ignored, so the work belongs to scopeUpdateSelection and is cancelled
     * with it. invoke returns once the launch is issued, without waiting for the block to finish.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scopeUpdateSelection.launch(
            Dispatchers.IO,
            block = ComposeTablesComposeTableHeaderClosure1x11x1x1(
                tableModel,
                selectedData,
                api,
                gson,
                vmSelector,
                vmExpand,
            ),
        )
    }
}
