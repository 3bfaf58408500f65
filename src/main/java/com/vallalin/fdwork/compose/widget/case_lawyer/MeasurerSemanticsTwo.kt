package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.Measurer
import g0.Y_2

internal class MeasurerSemanticsTwo(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        Y_2.a(receiver, measurer)
    }
}
