package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g0.B_2
import g0.Y_2

private fun SemanticsPropertyReceiver.ListSelectionMeasureSemantics(measurer: B_2) {
    Y_2.a(this, measurer)
}
