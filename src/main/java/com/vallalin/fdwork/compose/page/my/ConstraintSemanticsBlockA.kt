package com.vallalin.fdwork.compose.page.my

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class ConstraintSemanticsBlockA(private val measurer: B_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        Y_2.a(semanticsPropertyReceiver, measurer)
    }
}
