/*
 * Check-change callback that does nothing while disabled. While enabled it stores the new value in
 * the shared check state, then publishes the state's value to the view model's searchAdvanceMode.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import com.vallalin.fdwork.view_model.BaseViewModel

internal class SearchAdvanceModeListener(
    private val enabled: Boolean,
    private val checkStatus: o0_2<Boolean>,
    private val vmScaffold: BaseViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(new: Boolean) {
        if (enabled) {
            checkStatus.setCheckedState(new)
            // The view model gets the value read back from the state after the write, not the
            // argument itself.
            val advance = checkStatus.readCheckStatus()
            vmScaffold.searchAdvanceMode.value = advance
        }
    }
}
