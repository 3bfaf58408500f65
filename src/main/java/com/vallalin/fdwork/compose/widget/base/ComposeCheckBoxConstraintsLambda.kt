/*
 * Callback object that hands each received y_2, together with the stored measurer, to S_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import L0.y_2

import f1.S_2
import f1.x_2

class ComposeCheckBoxConstraintsLambda(private val measurer: x_2) : Function1<y_2, Unit> {
    override fun invoke(receiver: y_2) {
        S_2.a(receiver, measurer)
    }
}
