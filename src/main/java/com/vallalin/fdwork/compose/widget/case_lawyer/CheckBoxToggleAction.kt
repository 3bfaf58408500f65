/*
 * Click action for a checkbox that does nothing while disabled; when enabled it passes the inverse
 * of checkStatus to updateCheck, so true gives updateCheck(false).
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.MutableState

class CheckBoxToggleAction(
    private val enabled: Boolean,
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            updateCheck(!checkStatus.value)
        }
    }
}
