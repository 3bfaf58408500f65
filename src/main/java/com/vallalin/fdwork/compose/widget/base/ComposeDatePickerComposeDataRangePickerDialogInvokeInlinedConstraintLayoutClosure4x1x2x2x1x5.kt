package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.Measurer
import g0.designInfoProvider

class ComposeDatePickerComposeDataRangePickerDialogInvokeInlinedConstraintLayoutClosure4x1x2x2x1x5(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
