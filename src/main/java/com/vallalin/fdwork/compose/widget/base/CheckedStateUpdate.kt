/*
 * Suspend block that writes its captured checked value into the shared check state via
 * setCheckedState when launched; it ignores the given scope.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import kotlinx.coroutines.CoroutineScope

class CheckedStateUpdate(
    private val checked: Boolean,
    private val checkStatus: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        setCheckedState(checkStatus, checked)
    }
}
