package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.channels.Channel as g_2
import androidx.constraintlayout.compose.ConstraintSet as p_2

class SendConstraintSet(
    private val channel: g_2<p_2>,
    private val constraintSet: p_2
) : () -> Unit {

    /**
     * trySend never suspends; when the channel is full or closed the set is dropped and the result
     * ignored.
     */
    override fun invoke() {
        // Hands the constraint set to the animation channel
        channel.trySend(constraintSet)
    }
}
