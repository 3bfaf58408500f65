/*
 * Semantics block that attaches the measurer to a node as its design info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.precheck

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x5(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // The assignment exposes the measurer through the semantics tree.
        p1.designInfoProvider = measurer
    }
}
