package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class SemanticsBlock(private val measurer: B_2) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        Y_2.a(semanticsPropertyReceiver, measurer)
    }
}
