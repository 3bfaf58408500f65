/*
 * Suspend callback that writes checked into the shared check state; the coroutine scope argument
 * is not used.
 */
package com.vallalin.fdwork.compose.widget.base.check

import com.vallalin.fdwork.compose.widget.base.BoolState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2

internal class ComposeCheckBoxSetChecked(
    private val checked: Boolean,
    private val checkStatus: o0_2,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        setCheckedState(status = checkStatus, newValue = checked)
    }
}
