package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.a

class ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x5(
    private val measurer: B_2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        a(receiver, measurer)
    }

}
