/*
 * Draws a table cell for the model only when showAll is true, and draws nothing when it is false
 * or null. The cell receives the form, base and navigation view models, the model as its tab data
 * along with the model's permission key, the path, and the snapshot list of table items as its
 * request items.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.compose.widget.table.ComposeTableCell
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel
import app.form.ComposeNavigator

internal class ComposeLiChongResultsComposeLiChongResultsClosure3x2x2(
    private val showAll: Boolean?,
    private val vmExpand: FlexFormViewModel,
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator?,
    private val model: ModelFlex,
    private val path: String?,
    private val tableItems: SnapshotStateList<Any?>,
    private val containerConfigJsonDelegate: androidx.compose.runtime.State<com.vallalin.fdwork.model.config.ModelConfigJson?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // takeIf turns false into null, so both false and null skip the cell.
        showAll?.takeIf { it }?.let {
            ComposeTableCell(
                vmExpand = vmExpand,
                viewModel = viewModel,
                vmNav = vmNav,
                tabData = model,
                keyPermission = model.keyPermission,
                path = path,
                requestItems = tableItems,
            )
        }
    }
}
