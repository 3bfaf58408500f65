/*
 * Appends the full data set to the current spinner list and pushes a copy of it to the model's
 * spinner data.
 */
package com.vallalin.fdwork.compose.widget.handler

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import com.vallalin.fdwork.model.compose.ModelFlex

internal class SelectionHandlerRememberSelectionClosure8x1x1x1x5x2(
    private val currentSpinnerData: MutableList<Any>,
    private val totalData: MutableItemList<Any>,
    private val model: ModelFlex
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        currentSpinnerData.addAll(totalData)
        // toMutableList makes a new list, so later edits to totalData do not show up in
        // spinnerData.
        model.spinnerData.update(totalData.toMutableList())
    }
}
