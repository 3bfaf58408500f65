/*
 * Callback that offers its fixed constraint set to the channel with trySend, which never suspends;
 * a failed send is ignored.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetApplier(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet:ConstraintSet,
):()->Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
