package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2

/**
 * Toggles the check status of the square check box.
 */
class CheckChangeLambda(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: e0_2<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(newStatus: Boolean) {
        // The passed value is ignored; the new status is always the negation of the stored one.
        updateCheck(!checkStatus.value)
    }
}
