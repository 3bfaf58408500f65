/*
 * Renders a selection panel as a callable composable. When only the title is wanted, it shows a
 * prompt key chosen by single or multiple selection. Otherwise it shows the selected count and
 * then closable chips for the current selection. Chip changes go to a SelectionConfirmHandler that
 * gets the same view model, model, mutable sets and result callback that this object holds.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FormViewModel
import com.vallalin.fdwork.compose.widget.base.text.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposeSelectionContent(
    private val singleSelection: Boolean,
    private val sauryKeyMap: HashMap<String, String>,
    private val selectData: MutableSet<Any>,
    private val model: ModelFlex,
    private val disableIdSet: Set<String>,
    private val vmSelector: FormViewModel,
    private val selectedIds: MutableSet<String>,
    private val result: (Set<Any>, Set<String>) -> Boolean,
) {
    // Shows only the title when [titleOnly] is set, otherwise the selected count and the selection chips.
    @Composable
    operator fun invoke(titleOnly: Boolean) {
        // Title-only mode reads no selection state. Its key is chosen only by singleSelection.
        if (titleOnly) {
            ComposeTitleText(
                Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = hMargin()),
                value = if (singleSelection) "PleaseSelect" else "MultipleChoices",
                sauryKeyMap = sauryKeyMap
            )
        } else {
            Column {
                // The count comes from selectData.size at composition time. For example, three
                // selected items pass args of [3] with the key.
                ComposeTitleText(
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(vertical = hMargin()),
                    value = "SelectedCnt",
                    args = arrayOf(selectData.size),
                    sauryKeyMap = sauryKeyMap
                )

                // The handler gets the same set objects that this object holds, so edits made
                // through it change selectData and selectedIds here too. Chips whose ids are in
                // disableIdSet are passed as disabled.
                ComposeSelectionChipsGroup(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    selectItems = selectData,
                    model = model,
                    dropDownSelected = null,
                    enableClose = true,
                    disableIdSet = disableIdSet,
                    onSelectionChanged = SelectionConfirmHandler(vmSelector, model, singleSelection, selectData, selectedIds, result)
                )

                // Adds vertical space below the chips, inside the column.
                SpacerInnerVertical()
            }
        }
    }
}
