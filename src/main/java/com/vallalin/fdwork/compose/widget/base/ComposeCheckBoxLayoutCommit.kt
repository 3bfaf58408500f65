package com.vallalin.fdwork.compose.widget.base

import P5.g_2

import f1.m_2

// This code is created by ComposeCheckBox

class ComposeCheckBoxLayoutCommit(
    private val channel: g_2,
    private val constraintSet: m_2) : Function0<Unit> {

    override fun invoke() {
        channel.i(constraintSet)
    }
}
