package com.vallalin.fdwork.compose.widget.base

import P5.g_2

import f1.m_2

class ComposeHintTextComposeHintTextDDuSU3MLambdaInlinedConstraintLayoutClosure4x1(
    private val channel: g_2,
    private val constraintSet: m_2
) : () -> Unit {

    override fun invoke() {
        channel.i(constraintSet)
    }
}
