/*
 * Click handler that flips the check status read from the delegate and passes the result to
 * updateCheck.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

// This code is created by ComposeCheckBox

class ComposeCheckBoxClick(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2<Boolean>) : Function0<Unit> {

    override fun invoke() {
        // When the box is disabled the click is dropped and updateCheck is never called, so the
        // status stays as it was.
        if (enabled) {
            updateCheck(!readCheckStatus(checkStatusDelegate))
        }
    }
}
