package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraint.Measurer
import constraint.designInfoProvider

class ComposeHomepageMainComposeGroupHomeWorkHoursInvokeInlinedConstraintLayoutClosure3x3x1x7(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
