/*
 * When invoked, sends one fixed constraint set into a channel for a consumer to pick up.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ComposeAppbarHomeMainComposeAppbarHomeMainTitleInvokeInlinedConstraintLayoutClosure5x1(
    private val channel: Channel<ConstraintSet>,
    private val set: ConstraintSet,
) :
    () -> Unit {
    override fun invoke() {
        // trySend never suspends. If the channel cannot take the set right now, the send fails and
        // is not retried.
        channel.trySend(set)
    }
}
