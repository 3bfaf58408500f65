/*
 * Check-change handler that, when enabled, writes the new value to checkStatus and then puts that
 * value into the view model's observer under keySameAsInCharge; a null viewModel or observer skips
 * only the put.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.view_model.BaseViewModel

class CheckStatusChangeListener(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val viewModel: BaseViewModel?,
    private val keySameAsInCharge: String,
) : (Boolean) -> Unit {

    override fun invoke(check: Boolean) {
        if (enabled) {
            checkStatus.value = check
            viewModel?.observer?.put(keySameAsInCharge, checkStatus.value)
        }
    }
}
