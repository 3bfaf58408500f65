package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x7(
    private val measurer: B_2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        Y_2.a(semantics, measurer)
    }
}
