/*
 * Coroutine effect that ignores its scope and writes the captured checked value into checkStatus,
 * keeping that state in step with checked.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState

class ListSelectionCheckStatusEffect(private val checked: Boolean, private val checkStatus: o0_2<Boolean>) : suspend (E_2) -> Unit {
    override suspend fun invoke(p1: E_2) {
        return setCheckedState(checkStatus, checked)
    }
}
