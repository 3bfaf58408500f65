package com.vallalin.fdwork.compose.widget.function

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

class HomepageGridSemanticsLambda7(
    private val measurer: B_2
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        Y_2.a(it, measurer)
    }
}
