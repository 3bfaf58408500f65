/*
 * Click handler that ignores its argument and calls updateCheck with the opposite of checkStatus's
 * current value.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.MutableState

internal class CaseLawyerCheckToggleA(
private val updateCheck: (Boolean) -> Unit,
private val checkStatus: MutableState<Boolean>,
): (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        updateCheck(!checkStatus.value)
    }
}
