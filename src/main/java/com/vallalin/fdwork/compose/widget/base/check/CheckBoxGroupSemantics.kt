package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import constraint.ConstraintMeasurer
import constraint.ConstraintSemantics

class CheckBoxGroupSemantics(
    private val measurer: ConstraintMeasurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        ConstraintSemantics.applySemantics(receiver, measurer)
    }
}
