/*
 * Runs as a suspend function object that copies a State-held selection set into the model and
 * feeds it to the model's list, id and display-name callbacks, but only once both readiness flags
 * read true and auto-update is on.
 */
package com.vallalin.fdwork.compose.widget.handler

import androidx.compose.runtime.State
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.convertToDisplayName
import com.vallalin.fdwork.template.base.convertToId
import kotlinx.coroutines.CoroutineScope

// Pushes the current selection into the form callbacks once initialisation and fetching are done.
internal class SelectionHandlerRememberSelectionClosure9x1(
    private val autoUpdateForm: Boolean,
    private val selectionDataSet: State<Set<Any>?>,
    private val model: ModelFlex,
    private val initDelegate: State<Boolean?>,
    private val fetchCompleteDelegate: State<Boolean?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null flag counts as not ready. A null selection clears selectedList and passes null to
        // every callback. Items that convert to a null id or name are dropped, and names join with
        // ", ".
        if (initDelegate.value == true && fetchCompleteDelegate.value == true && autoUpdateForm) {
            val currentSelection = selectionDataSet.value
            model.selectedList = currentSelection?.toMutableList()
            model.updateFormArr?.invoke(model.selectedList)
            model.updateFormStrArr?.invoke(currentSelection?.mapNotNull { it.convertToId(model.selectType) }?.toMutableList())
            model.updateFormStrNames?.invoke(currentSelection?.mapNotNull { it.convertToDisplayName(model.selectType) }?.joinToString { it })
        }
    }
}
