/*
 * Checked-change callback that ignores the value it receives and passes updateCheck the negation
 * of the shared check state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class ComposeCheckBoxGroupToggleUpdate(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: MutableState<Boolean>,
) : Function1<Boolean, Unit> {

    override operator fun invoke(it: Boolean) {
        updateCheck(!checkStatusDelegate.value)
    }
}
