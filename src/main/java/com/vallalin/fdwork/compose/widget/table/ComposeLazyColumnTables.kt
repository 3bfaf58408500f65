/*
 * Adds one table section to a lazy list: a sticky header and, while the table is expanded, a
 * content item holding the table cell. Once the table's permission key is visible, the header
 * refills the expand view model's filtered rows from the page record and shows the expandable
 * title. The expand view model is looked up by the table's expand key in vmExpandSet, so the
 * section adds nothing when that map lacks it. A second ComposeTableCell overload maps the
 * workflow list's parameter names onto the main one.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.form.ComposeNavigator
import app.usecase.FlexFormViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.compose.widget.base.ComposeExpandTitleWithBtnGroup
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.configJsonKeyPermission
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.template.widget.semiVMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import state.FetchState

/**
 * A table of the detail page (view types 11 and 36): its expandable title with the count of its rows, and, opened,
 * the rows the record holds under the table's keyOutput ([initFilteredTables]) as a [ComposeTableCell].
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.composeLazyColumnTables(
    viewModel: BaseViewModel?,
    vmNav: ComposeNavigator?,
    model: ModelFlex?,
    vmExpandSet: SnapshotStateMap<String, FlexFormViewModel>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) {
    viewModel ?: return
    model ?: return
    val keyExpand = initKeyExpand(model)
    // Without a view model for this table's expand key, neither the header nor the rows are added.
    val vmExpand = vmExpandSet?.get(keyExpand) ?: return
    val keyPermission = configJsonKeyPermission(model)

    stickyHeader(key = initKeyStickyHeader(model)) {
        if (viewModel.visible.observeAsState().value?.contains(keyPermission) == true) {
            val gson: Gson = koinInject()
            // Rows are rebuilt when the model or the page's "info" config changes. Clearing first
            // keeps rows from piling up, and COMPLETE is set only after the new rows are in, so
            // the title sees a finished fetch with its final count.
            LaunchedEffect(model, viewModel.configJsonMap["info"]) {
                vmExpand.filteredItems.clear()
                vmExpand.filteredItems.addAll(initFilteredTables(viewModel, model, gson))
                vmExpand.updateFetchState(FetchState.COMPLETE)
            }
            ComposeExpandTitleWithBtnGroup(
                title = model.keyTitle,
                unit = model.roundBracketTitle,
                listState = vmExpand.filteredItems,
                vmExpand = vmExpand,
                vmExpandState = vmExpand.isSelectionMode.observeAsState(),
                showBtnRectMulti = true,
                verticalPadding = semiVMargin(),
            )
        }
    }

    // The expanded state comes from vmExpandState, not from vmExpand, and a missing entry counts
    // as collapsed, so then only the header is added.
    if (vmExpandState?.get(keyExpand) != true) return

    // The content type is the table title, so the lazy list reuses a content item only between
    // tables with the same title.
    item(key = initKeyContent(model), contentType = model.keyTitle) {
        ComposeTableCell(vmExpand = vmExpand, viewModel = viewModel, vmNav = vmNav, tabData = model, keyPermission = keyPermission)
    }
}

/** [ComposeTableCell] by the names the workflow list calls it with: the rows [items] of the table [config] */
@Composable
fun ComposeTableCell(
    vmExpand: FlexFormViewModel,
    viewModel: BaseViewModel?,
    vmNav: ComposeNavigator?,
    config: ModelFlex,
    permission: String?,
    tableMap: String?,
    configJson: ModelConfigJson?,
    isSelecting: Boolean,
    isRoot: Boolean,
    items: List<Any?>,
) = ComposeTableCell(
    vmExpand = vmExpand,
    viewModel = viewModel,
    vmNav = vmNav,
    tabData = config,
    keyPermission = permission,
    path = tableMap,
    requestItems = items,
    configJson = configJson,
)
