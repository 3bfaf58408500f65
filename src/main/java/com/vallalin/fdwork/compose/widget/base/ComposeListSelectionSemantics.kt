package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraint.ConstraintMeasurer
import constraint.ConstraintSemantics

internal fun ComposeListSelectionSemantics(measurer: ConstraintMeasurer): SemanticsPropertyReceiver.() -> Unit = {
    ConstraintSemantics.bindMeasurer(this, measurer)
}
