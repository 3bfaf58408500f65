/*
 * Click handler that flips the stored check status through updateCheck; when enabled is false the
 * call does nothing, so a disabled row never changes.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

internal class CheckListToggleAction(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            updateCheck.invoke(!checkStatus.readCheckStatus())
        }
    }
}
