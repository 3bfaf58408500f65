package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.ConstraintMeasurer
import g0.ConstraintSemantics

class HeaderConstraintLayout7(
    val measurer: ConstraintMeasurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ConstraintSemantics.setDesignInfoProvider(receiver, measurer)
    }
}
