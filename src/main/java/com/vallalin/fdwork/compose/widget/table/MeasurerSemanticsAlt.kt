package com.vallalin.fdwork.compose.widget.table

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class MeasurerSemanticsAlt(
    private val measurer: B_2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(Y_2) {
            receiver.a(measurer)
        }
    }
}
