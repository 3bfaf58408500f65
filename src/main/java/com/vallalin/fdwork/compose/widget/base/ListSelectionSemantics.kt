package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraints.ConstraintMeasurer
import constraints.ConstraintSemantics

/** Applies the measurer's semantics to the list selection layout. */
class ListSelectionSemantics(
    private val measurer: ConstraintMeasurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        ConstraintSemantics.applySemantics(it, measurer)
    }
}
