/*
 * Check-change callback that ignores the value it receives and calls updateCheck with the opposite
 * of what checkStatus reads as checked.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.isChecked

internal class CRCheckListCircleToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        this.updateCheck(!this.checkStatus.isChecked)
    }
}
