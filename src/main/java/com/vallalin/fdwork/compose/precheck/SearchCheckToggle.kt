/*
 * No-argument click action. Only while enabled, it sends updateCheck the inverse of what
 * checkStatus currently reads.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

internal class SearchCheckToggle(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // When disabled the click is swallowed, and updateCheck is never called.
        if (enabled) {
            val status = !checkStatus.readCheckStatus()
            updateCheck(status)
        }
    }
}
