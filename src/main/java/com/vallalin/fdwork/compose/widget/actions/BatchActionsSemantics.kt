package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import constraint.ConstraintMeasurer
import constraint.bindMeasurer

/**
 * Binds the constraint measurer to the semantics receiver
 * */
internal class BatchActionsSemantics constructor(
    private val measurer: ConstraintMeasurer
): SemanticsPropertyReceiver.() -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.bindMeasurer(measurer)
    }
}
