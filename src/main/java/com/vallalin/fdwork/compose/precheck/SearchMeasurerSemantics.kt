/*
 * Semantics callback that sets the receiver's designInfoProvider to the given measurer. The
 * file-level suppressions let this file use constraintlayout members not otherwise visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.precheck

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as B_2
import androidx.constraintlayout.compose.designInfoProvider

internal class SearchMeasurerSemantics(
    private val measurer: B_2
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
