package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraint.ConstraintMeasurer
import constraint.ConstraintSemantics

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x7(private val measurer: ConstraintMeasurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        ConstraintSemantics.applyTo(semantics, measurer)
    }
}
