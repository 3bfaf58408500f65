/*
 * A callback that pushes one fixed ConstraintSet into a channel without suspending.
 */
package com.vallalin.fdwork.compose.business.home

import kotlinx.coroutines.channels.Channel as g_2
import androidx.constraintlayout.compose.ConstraintSet as p_2

class ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x1(
    private val channel: g_2<p_2>,
    private val constraintSet: p_2
) : () -> Unit {
    // Sends the constraint set through the channel.
    override fun invoke() {
        // The trySend result is ignored, so a full or closed channel drops the set.
        channel.trySend(constraintSet)
    }
}
