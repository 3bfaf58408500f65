/*
 * Lays out one card-style table cell as a start-aligned, top-aligned row, with the row's table
 * check box on the left and a non-clickable flex card built from flexItems after it. Both request
 * and flexItems are read during composition, so a change to either state recomposes the row.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.hMargin
import app.config.form.ViewListModel
import app.form.ComposeNavigator
import java.util.LinkedHashMap
import app.usecase.FlexFormViewModel

/**
 * Card cell content: a row holding the row's check box and the flex card.
 */
internal class ComposeTablesComposeTableCellCardClosure2(
    private val vm: ViewListModel,
    private val vmExpand: FlexFormViewModel,
    private val tableModel: ModelFlex,
    private val request: State<Map<*, *>?>,
    private val index: Int,
    private val modifier: Modifier,
    private val flexItems: State<List<*>?>,
    private val vmNav: ComposeNavigator?,
    private val containerConfigJson: ModelConfigJson?,
    private val padding: Float,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // A null request is replaced by an empty map, so the check box always receives a row
            // bundle.
            val bundleRow = request.value
            ComposeTableCheckBox(
                null,
                vm,
                vmExpand,
                tableModel,
                bundleRow ?: LinkedHashMap<Any?, Any?>(),
                index,
                tableModel.enabled,
            )

            // The card reads flexItems as a list of ModelFlex, or null, and takes padding
            // converted to dp, with hMargin supplying the gap at its end.
            CommonFlexCard(
                modifier.padding(end = hMargin()),
                vm,
                flexItems.value as List<ModelFlex>?,
                clickable = false,
                padding = padding.dp,
            )
        }
    }
}
