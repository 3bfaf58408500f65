package com.vallalin.fdwork.compose.widget.files

import Z4.g_2
import g0.p_2

class ComposeDocumentComposeDocumentInvokeInlinedConstraintLayoutClosure5x1x1(
    private val channel: g_2<p_2>,
    private val constraintSet: p_2
) : () -> Unit {
    override fun invoke() {
        channel.d(constraintSet)
    }
}
