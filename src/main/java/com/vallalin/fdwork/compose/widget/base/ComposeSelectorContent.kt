/*
 * Shows a selector field's current selection inside a box, either as removable chips or as plain
 * text. Removing a chip rebuilds the selected data and id sets, stores them in the model and the
 * view model, then passes them to onConfirm. The chip callback returns true only when both
 * selection states hold non-null sets.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.convertToDisplayName
import com.vallalin.fdwork.template.base.convertToId
import app.usecase.FormViewModel

@Composable
internal fun BoxScope.ComposeSelectorContent(
    model: ModelFlex,
    style: ModelConfigJsonRules?,
    selectionDataSet: State<Set<Any>?>,
    enabled: Boolean,
    disableIdSet: HashSet<String>,
    vmSelector: FormViewModel,
    singleSelection: Boolean,
    selectionIdSet: State<Set<String>?>,
    onConfirm: (selectionIdSet: Set<String>, selectionDataSet: Set<Any>) -> Unit,
) {
    // Chips appear unless the field is both required and single-selection, or the style is "text";
    // for example, required with multiple selection still shows chips.
    if ((!model.required || !model.singleSelection) && style?.style != "text") {
        ComposeSelectionChipsGroup(
            modifier = Modifier.fillMaxWidth(1f),
            model = model,
            textName = model.textName,
            enabled = enabled,
            disableIdSet = disableIdSet,
            items = selectionDataSet.value,
        ) { unSelectAction ->
            val (dataSet, idSet) = selectionDataSet.value to selectionIdSet.value
            if (dataSet != null && idSet != null) {
                val newDataSet = LinkedHashSet<Any>()
                val newIdSet = LinkedHashSet<String>()
                // In single selection mode both sets stay empty, which clears the whole selection
                if (!singleSelection) {
                    val condition = unSelectAction.convertToId(model.selectType)
                    // Keeps the remaining items in their original order; if the removed chip has
                    // no id, items whose id is also null are dropped too.
                    dataSet.filter { it.convertToId(model.selectType) != condition }.toCollection(newDataSet)
                    idSet.toCollection(newIdSet)
                    if (condition != null) {
                        newIdSet.remove(condition)
                    }
                }
                model.selectedList = newDataSet.toMutableList()
                vmSelector.setSelection(newDataSet, newIdSet)
                onConfirm(newIdSet, newDataSet)
                true
            } else {
                false
            }
        }
    } else {
        // Shows only the first selected item's display name, or null when the selection is null or
        // empty.
        ComposeBodyText(text = selectionDataSet.value?.firstOrNull()?.convertToDisplayName(model.selectType))
    }
}
