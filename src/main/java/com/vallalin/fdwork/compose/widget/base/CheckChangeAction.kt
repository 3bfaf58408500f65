/*
 * Wraps a callback so that, whatever Boolean it receives, it passes updateCheck the negation of
 * readCheckStatus(checkStatus).
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus

import kotlin.Unit

class CheckChangeAction(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: e0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateCheck(!readCheckStatus(checkStatus))
    }
}
