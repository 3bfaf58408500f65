package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraintlayout.ConstraintMeasurer
import constraintlayout.ConstraintSemantics

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x7(
    private val measurer: ConstraintMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        ConstraintSemantics.a(semantics, measurer)
    }
}
