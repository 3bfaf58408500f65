/*
 * Checkbox change callback that, only when enabled, stores the new value in checkStatus and then
 * sends that stored value to the view model's selection toggle with the row index and maxLength.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.model.compose.ModelFlex
import app.usecase.FlexFormViewModel

class CheckChangeHandler(
    private val enabled: Boolean,
    private val checkStatus: o0_2<Boolean>,
    private val vmExpand: FlexFormViewModel,
    private val request: Map<String, Any?>,
    private val selectableIdKey: String,
    private val tableModel: ModelFlex,
    private val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (enabled) {
            checkStatus.value = value
            vmExpand.toggleSelection(request, selectableIdKey, tableModel.maxLength, checkStatus.value, index)
        }
    }
}
