/*
 * Semantics block that sets a ConstraintLayout measurer as the node's design info provider; the
 * file-level suppression is what lets it reach these library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Binds the constraint measurer to the semantics receiver
 * */
internal class BatchActionsSemantics constructor(
    private val measurer: ConstraintMeasurer
): (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
