package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class ListSelectionSemanticsInnerLambda(private val measurer: B_2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        return Y_2.a(p1, measurer)
    }
}
