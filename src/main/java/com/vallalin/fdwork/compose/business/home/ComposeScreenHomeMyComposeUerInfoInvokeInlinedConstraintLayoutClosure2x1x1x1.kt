package com.vallalin.fdwork.compose.business.home

import Z4.g_2
import g0.p_2

class ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x1(
    private val channel: g_2<p_2>,
    private val constraintSet: p_2
) : () -> Unit {
    // Sends the constraint set through the channel.
    override fun invoke() {
        channel.d(constraintSet)
    }
}
