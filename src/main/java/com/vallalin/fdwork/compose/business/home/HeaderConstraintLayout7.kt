/*
 * Semantics block that assigns the header's measurer to the receiver's designInfoProvider, making
 * the measurer reachable through the node's semantics properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class HeaderConstraintLayout7(
    val measurer: ConstraintMeasurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
