@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/** Gives a ConstraintLayout's semantics the measurer as its design-info provider (constraintlayout's own semantics block). */
internal object ConstraintSemantics {
    fun applyDesignInfo(receiver: SemanticsPropertyReceiver, state: Measurer2) {
        receiver.designInfoProvider = state
    }
}
