package com.vallalin.fdwork.compose.widget.base

import Z4.g_2
import g0.p_2

class ChannelSendAction(
    private val channel: g_2<p_2>,
    private val constraintSet: p_2
) : () -> Unit {
    override fun invoke() {
        channel.d(constraintSet)
    }
}
