/*
 * Checked-change callback that toggles the stored status and reports the new value through
 * updateCheck.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

// This code is created by ComposeCheckBox

class ComposeCheckBoxCheckedChange(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2<Boolean>) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        // The incoming checked argument is ignored, so a stored true always sends false.
        updateCheck(!readCheckStatus(checkStatusDelegate))
    }
}
