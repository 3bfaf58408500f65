package com.vallalin.fdwork.compose.widget.status

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

// Pushes the current constraint set into the animation channel
class ComposeStatusContainerComposeStatusContainerInlinedConstraintLayoutClosure(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
) : () -> Unit {

    override fun invoke() {
        // trySend never suspends, so a set the channel cannot accept is dropped without error.
        channel.trySend(constraintSet)
    }
}
