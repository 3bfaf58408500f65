/*
 * Semantics lambda that hands each receiver it gets to ConstraintSemantics.applyDesignInfo,
 * passing the held measurer as the state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.ConstraintMeasurer
import g0.ConstraintSemantics

class ChipsSemanticsBlock(
    private val measurer: ConstraintMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        ConstraintSemantics.applyDesignInfo(
            receiver = p1,
            state = measurer
        )
    }
}
