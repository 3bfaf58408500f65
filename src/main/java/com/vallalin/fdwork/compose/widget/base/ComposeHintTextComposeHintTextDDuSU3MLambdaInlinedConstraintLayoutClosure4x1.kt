/*
 * Callable that offers the captured ConstraintSet to the captured coroutine channel.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.channels.Channel as g_2

import androidx.constraintlayout.compose.ConstraintSet as m_2

class ComposeHintTextComposeHintTextDDuSU3MLambdaInlinedConstraintLayoutClosure4x1(
    private val channel: g_2<m_2>,
    private val constraintSet: m_2
) : () -> Unit {

    override fun invoke() {
        // trySend never suspends, and its result is ignored, so a value the channel refuses is
        // dropped.
        channel.trySend(constraintSet)
    }
}
