package com.vallalin.fdwork.compose.business.home.appbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class ComposeAppbarHomeMainComposeAppbarHomeMainTitleInvokeInlinedConstraintLayoutClosure5x7(
    private val measurer: B_2
) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        Y_2.a(receiver, measurer)
    }
}
