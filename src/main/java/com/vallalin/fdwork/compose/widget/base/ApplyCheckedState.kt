package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.compose.widget.base.check.setCheckedState
import coroutine.WorkScope
import runtime.StateHolder

/** Copies the given checked value into the check box state. */
suspend inline fun WorkScope.applyCheckedState(
    checked: Boolean,
    checkStatus: StateHolder<Boolean>,
) {
    checkStatus.setCheckedState(checked)
}
