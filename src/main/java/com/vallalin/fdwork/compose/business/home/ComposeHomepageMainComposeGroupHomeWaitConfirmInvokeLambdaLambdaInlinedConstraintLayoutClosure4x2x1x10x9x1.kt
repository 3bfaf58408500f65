package com.vallalin.fdwork.compose.business.home

import Z4.g_2
import g0.p_2

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x1(
    internal val channel: g_2<p_2>,
    internal val constraintSet: p_2
) : () -> Unit {
    override fun invoke() {
        channel.d(constraintSet)
    }
}
