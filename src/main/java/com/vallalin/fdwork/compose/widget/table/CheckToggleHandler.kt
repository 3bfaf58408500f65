package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2

class CheckToggleHandler(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>,
) : (Boolean) -> Unit {
    /**
     * There is no enabled check here; in TableCellContent the Checkbox's own enabled flag gates
     * this call.
     */
    override fun invoke(checked: Boolean) {
        // Ignores the reported value and flips the stored state
        updateCheck(!checkStatus.value)
    }
}
