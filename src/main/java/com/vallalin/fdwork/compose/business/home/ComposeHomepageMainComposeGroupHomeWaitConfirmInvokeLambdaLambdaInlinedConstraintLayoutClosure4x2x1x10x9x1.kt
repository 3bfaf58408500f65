/*
 * Sends constraintSet into the channel with trySend, which never suspends; if the channel cannot
 * accept it, the result is ignored and the set is not delivered.
 */
package com.vallalin.fdwork.compose.business.home

import kotlinx.coroutines.channels.Channel as g_2
import androidx.constraintlayout.compose.ConstraintSet as p_2

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x1(
    internal val channel: g_2<p_2>,
    internal val constraintSet: p_2
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
