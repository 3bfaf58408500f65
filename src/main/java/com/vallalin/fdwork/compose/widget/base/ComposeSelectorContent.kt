package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.usecase.FormViewModel
import com.vallalin.fdwork.compose.anim.AnimationBox
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.convertToDisplayName
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.widget.resize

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
        ComposeBodyText(text = selectionDataSet.value?.firstOrNull()?.convertToDisplayName(model.selectType))
    }
}

/** The spinner state of a selector row: a loading text while the source is empty, the selections otherwise. */
@Composable
internal fun RowScope.ComposeSelectorContent(
    spinnerData: State<Collection<*>?>,
    model: ModelFlex,
    selectionDataSet: State<Collection<*>?>,
    sauryKeyMap: HashMap<String, String>,
    enabled: Boolean,
    disableIdSet: HashSet<String>,
    vmSelector: FormViewModel,
    singleSelection: Boolean,
    selectionIdSet: State<MutableSet<Any>>,
    onConfirm: (Set<String>, Set<Any>) -> Unit,
) {
    Box(
        Modifier
            .weight(1f)
            .padding(vertical = 20.resize()), contentAlignment = Alignment.TopStart) {
        // 2: spinner source still empty and not being fetched, 1: selections to show, 0: nothing to show
        val setting = when {
            spinnerData.value.isNullOrEmpty() && !model.fetchingTypeSpinner -> 2
            (!spinnerData.value.isNullOrEmpty() || model.fetchingTypeSpinner) && !selectionDataSet.value.isNullOrEmpty() -> 1
            else -> 0
        }
        val rules = model.handlerRuleByType()

        when (setting) {
            2 -> {
                ComposeContentText(
                    text = "LoadWithThreeDot",
                    map = sauryKeyMap,
                )
            }

            1 -> {
                AnimationBox(
                    duration = 500
                ) {
                }
            }

            else -> {}
        }
    }
}
