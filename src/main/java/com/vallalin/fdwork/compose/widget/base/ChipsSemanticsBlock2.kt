@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import com.vallalin.fdwork.compose.widget.base.ConstraintSemantics

class ChipsSemanticsBlock2(
    private val measurer: ConstraintMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        ConstraintSemantics.applyDesignInfo(
            receiver = p1,
            state = measurer
        )
    }
}
