/*
 * Writes the requested value to the stored check status, then passes the value read back to
 * toggleChecked. This happens only when enabled; otherwise the request is ignored.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

class ComposeCheckBoxUpdateCheckLambda(
    private val enabled: Boolean,
    private val toggleChecked: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        if (enabled)  {
            writeCheckStatus(checkStatusDelegate, isChecked)
            toggleChecked(readCheckStatus(checkStatusDelegate))
        }
    }
}
