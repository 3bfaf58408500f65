/*
 * Rebuilds the visible table rows with initFilteredTables and stores them in both the shared
 * snapshot list and the table model. For a table with a URL, it then sets the expand view model's
 * fetch state to FETCHING on the main thread when the screen resumes.
 */
package com.vallalin.fdwork.compose.widget.table

import com.google.gson.Gson as p_2
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.FetchState
import app.usecase.FlexFormViewModel

/**
 * @param viewModel 当前页面 ViewModel。
 * @param tableModel 当前表格模型。
 * @param gson Gson 实例。
 * @param lifecycle 最新生命周期事件。
 * @param vmExpand 表格展开 ViewModel。
 * @param filteredTables 可见表格内容列表。
 */
internal class ComposeTablesComposeTableHeaderClosure1x2x1(
    private val viewModel: BaseViewModel?,
    private val tableModel: ModelFlex?,
    private val gson: p_2,
    private val lifecycle: Lifecycle.Event,
    private val vmExpand: FlexFormViewModel,
    private val filteredTables: t_2<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tables = initFilteredTables(viewModel, tableModel, gson)
        // Clearing and refilling keeps the same SnapshotStateList instance, so anyone reading
        // filteredTables or the model's content sees the new rows.
        filteredTables.clear()
        filteredTables.addAll(tables)
        tableModel?.content = filteredTables
        // A null tableModel counts as an empty URL. Example: with a tableUrl on ON_RESUME, ten
        // filtered items and isRefreshing false, nothing is fetched; with no items, or with
        // isRefreshing true, FETCHING is set.
        if (!tableModel?.tableUrl.isNullOrEmpty() && lifecycle == Lifecycle.Event.ON_RESUME && (vmExpand.filteredItems.isEmpty() || vmExpand.isRefreshing.value == true)) {
            withContext(Dispatchers.Main) {
                vmExpand.setFetchState2(FetchState.FETCHING)
            }
        }
    }
}
