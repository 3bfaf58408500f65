/*
 * Lays out a radio group inside a column scope as a flow row and can pick a default option on its
 * own. Each composition reads the selection ids and options from their State holders, runs a keyed
 * LaunchedEffect that auto-selects when nothing is chosen, and measures the row to give each item
 * half its width. Options, selection, item width, model and the selection callback then go to
 * ComposeRadioGroupComposeSelectionRadioGroupClosure5 as the row's content. Selecting writes the
 * model's content and selectedList and pushes the same choice to the view model.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.spacerFlow
import app.usecase.FormViewModel
import androidx.compose.foundation.layout.ColumnScope as Q0_2

internal class ComposeRadioGroupComposeRadioGroupClosure4(
    val selectionIdSet: State<Set<String>?>,
    val spinnerData: State<List<Any>?>,
    val model: ModelFlex,
    val vmSelector: FormViewModel
) : @Composable (Q0_2) -> Unit {
    /**
     * Only elements with a condition key change anything: the model and the view model both get
     * that single element and key. The result is true in every case.
     */
    private fun selectElement(model: ModelFlex, vmSelector: FormViewModel, element: Any): Boolean {
        val condition = element.conditionKey

        if (condition != null) {
            model.content = condition
            model.selectedList = mutableListOf<Any>(element)
            vmSelector.setSelection(mutableSetOf(element), mutableSetOf(condition))
        }

        return true
    }

    // Value of the first lookup key whose entry is not empty; a null key yields no value.
    private val Any.mapKey: String?
        get() = (this as? Map<*, *>)
            ?.let { map ->
                listOf(null, "id", "hash", "value")
                    .firstOrNull { key -> !map[key]?.toString().isNullOrEmpty() }
                    ?.let { key -> map[key]?.toString() }
            }

    /**
     * A ResponseAction gives its condition and a map gives mapKey, e.g. {id: "", hash: "7"} skips
     * the empty id and yields "7"; any other type yields null.
     */
    private val Any.conditionKey: String?
        get() = when (this) {
            is ResponseAction -> condition
            is Map<*, *> -> mapKey
            else -> null
        }

    @Composable
    override fun invoke(p1: Q0_2) {
        val rowFillMaxWidth = Modifier.fillMaxWidth()

        // Reading the State values here subscribes this composition, so new options or selection
        // ids recompose it.
        val selectionIdSet = this.selectionIdSet.value
        val spinnerData = this.spinnerData.value
        val model = this.model
        val vmSelector = this.vmSelector
        val onSelected = { element: Any ->
            selectElement(model, vmSelector, element)
        }
        var init by remember { mutableStateOf(false) }
        val spacerFlow = spacerFlow()
        val radioGroupAutoSelect = model.radioGroupAutoSelect
        // Holds 0 until the row has been measured once.
        var itemSize by remember { mutableIntStateOf(0) }
        val updateSize: (Int) -> Unit = { itemSize = it }
        key(spinnerData) { // options that come in later start the auto-selection again
        LaunchedEffect(radioGroupAutoSelect, selectionIdSet, {
            // Without a selection, pick the item matching the stored value, else the first item.
            if (radioGroupAutoSelect && selectionIdSet.isNullOrEmpty() && !spinnerData.isNullOrEmpty()) {
                // Target key order: key of the first stored selected element, then content, then
                // defaultValue.
                val targetKey = model.selectedList
                    ?.firstOrNull()
                    ?.conditionKey
                    ?: model.content
                    ?: model.defaultValue
                // E.g. options keyed a, b, c with content "b" select b; with content "z" nothing
                // matches and a is chosen.
                onSelected(spinnerData.firstOrNull { it.conditionKey == targetKey } ?: spinnerData.first())
            }
            init = true
        })
        }

        val paddedModifier = Modifier.then(rowFillMaxWidth)
            .padding(vertical = hMargin())
        // Two items per row: a row 721 px wide gives itemSize 360, since integer division drops
        // the remainder.
        val spanCnt = 2
        val onSizeChanged = remember(updateSize) {
            { size: IntSize -> updateSize(size.width / spanCnt) }
        }

        FlowRow(
            modifier = paddedModifier.onSizeChanged(onSizeChanged),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.spacedBy(spacerFlow),
            content = { ComposeRadioGroupComposeSelectionRadioGroupClosure5(
                spinnerData,
                selectionIdSet,
                itemSize,
                model,
                onSelected
            ).invoke(this) }
        )
    }

}
