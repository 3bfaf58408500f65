/*
 * A callback that offers constraintSet to channel through trySend, which never suspends. If the
 * channel cannot take it, the ignored result means the set is dropped.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.channels.Channel

internal class ComposeChipsComposeSelectionChipsInvokeInlinedConstraintLayoutClosure2x1(
    private val channel: Channel<androidx.constraintlayout.compose.ConstraintSet>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
