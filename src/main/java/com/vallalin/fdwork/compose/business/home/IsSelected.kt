/*
 * Reports whether this function equals the current selection. Reading selectedFun.value inside
 * derivedStateOf makes the result update when the selection changes.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

internal class IsSelected(
    private val function: ModelFlex,
    private val selectedFun: MutableState<ModelFlex?>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return function == selectedFun.value
    }
}
