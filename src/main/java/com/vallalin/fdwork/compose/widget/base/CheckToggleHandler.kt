package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.getCheckedState

/* Reports the inverse of the current checked state; the passed value is ignored. */
class CheckToggleHandler(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The argument is discarded, so the reported value always comes from checkStatus, never
        // from the caller.
        updateCheck(!checkStatus.getCheckedState())
    }
}
