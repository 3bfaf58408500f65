/*
 * Callback that offers a fixed ConstraintSet to a channel with trySend, without suspending; a
 * refused send is ignored.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
