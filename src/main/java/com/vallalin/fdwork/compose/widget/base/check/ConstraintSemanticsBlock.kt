package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraint.ConstraintMeasurer
import constraint.applyTo

private fun constraintSemanticsBlock(measurer: ConstraintMeasurer) : (SemanticsPropertyReceiver.() -> Unit) = {
    this.applyTo(measurer)
}
