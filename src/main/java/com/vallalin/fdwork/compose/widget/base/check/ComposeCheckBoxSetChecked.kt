package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2

internal class ComposeCheckBoxSetChecked(
    private val checked: Boolean,
    private val checkStatus: o0_2<Boolean>,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        setCheckedState(status = checkStatus, newValue = checked)
    }
}
