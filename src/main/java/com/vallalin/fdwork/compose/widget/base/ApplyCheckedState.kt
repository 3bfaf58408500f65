package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import kotlinx.coroutines.CoroutineScope as WorkScope
import androidx.compose.runtime.MutableState as StateHolder

/** Copies the given checked value into the check box state. */
suspend inline fun WorkScope.applyCheckedState(
    checked: Boolean,
    checkStatus: StateHolder<Boolean>,
) {
    // The value is passed on as given, with no inversion and no comparison against the current
    // state.
    checkStatus.setCheckedState(checked)
}
