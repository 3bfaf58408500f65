/*
 * Circle-box change callback that ignores the reported value and sends updateCheck the negation of
 * checkStatus's current reading. For example, false read gives true.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

internal class SearchCheckFlipper(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val status = !checkStatus.readCheckStatus()
        updateCheck(status)
    }
}
