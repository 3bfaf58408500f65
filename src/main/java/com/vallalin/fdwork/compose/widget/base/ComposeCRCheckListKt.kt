/*
 * Renders one checklist row: a checkbox plus a column of cells laid out from the config JSON at
 * `path`. The checkbox is checked when the selector view model's `selected` collection contains
 * this item's id, and tapping it hands the item to that view model. Three effects keep local state
 * in step: config views fill `cellViews`, each non-null `selectedData` replaces `requestItems`,
 * and a change in `model.modelRules` clears `keywords`. Each config view of type 14 draws a card
 * cell, and each of type 15 draws a form cell.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBox
import com.vallalin.fdwork.compose.widget.table.ComposeTableCellCard
import com.vallalin.fdwork.compose.widget.table.ComposeTableCellForm
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import parser.JsonParser
import viewmodel.CRCheckListSelectFormViewModel
import viewmodel.ExpandParentViewModel

@Composable
fun ComposeCellCRCheckList(
    path: String,
    vmSelector: CRCheckListSelectFormViewModel,
    context: Context,
    item: Any?,
    model: ModelFlex,
    requestItems: SnapshotStateList<Any>,
    vmScaffold: BaseViewModel,
    index: Int,
    vmExpand: ExpandParentViewModel,
) {
    val jsonParser = koinInject<JsonParser>()
    val configJson by rememberConfigJson(path = path)
    // Snapshot state list, so the column recomposes whenever the config views are reloaded.
    val cellViews = remember { mutableStateListOf<ModelFlex>() }

    val selectedData by vmSelector.selectedData.collectAsStateWithLifecycle()
    val selected by vmSelector.selected.collectAsStateWithLifecycle()
    val keywords = remember { mutableStateListOf<String>() }

    // Keyed on the views list; clearing first replaces the contents rather than appending, and a
    // null config leaves the row with no cells.
    LaunchedEffect(configJson?.views) {
        cellViews.clear()
        configJson?.views?.let { cellViews.addAll(it) }
    }

    LaunchedEffect(selectedData) {
        // A null `selectedData` leaves `requestItems` as it was; otherwise the shared list is
        // overwritten to mirror the selection.
        val data = selectedData ?: return@LaunchedEffect
        requestItems.clear()
        requestItems.addAll(data)
    }

    // Keywords reset whenever the model's rules change, so a form never saves keywords gathered
    // under earlier rules.
    LaunchedEffect(model.modelRules) {
        keywords.clear()
    }

    Row {
        // Compares this item's id from `convertToId(item)` with the selected set; a null set shows
        // the box unchecked.
        val checked = selected?.contains(convertToId(item)) == true

        ComposeCheckBox(
            modifier = Modifier
                .width(Dp.Unspecified)
                .padding(semiHMargin()),
            checked = checked,
        ) {
            // The view model gets the current `selectedData` and `selected` values along with the
            // item and decides how the selection changes.
            vmSelector.updateSelection(model, item, selectedData, selected)
        }

        Column(modifier = Modifier.padding(vertical = semiHMargin())) {
            // Used only to emit one cell per config view, in config order; views with other types
            // emit nothing.
            cellViews.map { view ->
                val keyCell = initKeyCell(
                    view.keyPermission,
                    path,
                    index,
                    model,
                    convertToId(item, view.selectType),
                    model.keyPermission
                )
                // Precondition: the item must be a mutable map, because the cast throws otherwise.
                val itemMap = item as MutableMap<String, Any?>

                when (view.type) {
                    14 -> view.views?.let { views ->
                        ComposeTableCellCard(
                            vmExpand = vmExpand,
                            vmScaffold = vmScaffold,
                            parentFlex = model,
                            configJson = configJson!!,
                            scrollable = false,
                            elevation = 0.dp,
                            template = keyCell,
                            br2TempRule = itemMap,
                            views = views,
                        )
                    }

                    // Sets the parent model's table type to "form" before the form cell is
                    // composed.
                    15 -> view.views?.let { views ->
                        model.tableType = "form"

                        // On save, the form view model's config map holds this row's `keywords`
                        // list object itself, so later clears and additions show through it.
                        ComposeTableCellForm(
                            vmExpand = vmExpand,
                            template = keyCell,
                            context = context,
                            itemBackHandler = itemMap,
                            views = views,
                            requestItems = requestItems,
                            parentFlex = model,
                            vmScaffold = vmScaffold,
                            configJson = configJson!!,
                            scrollable = false,
                            pageIndex = index,
                            saveChanges = { vm ->
                                vm.configJsonMap["keywords"] = keywords
                            },
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
