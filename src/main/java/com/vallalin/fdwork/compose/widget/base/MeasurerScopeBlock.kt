/*
 * Adapts measurer into a block that forwards each received scope, with measurer, to S_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import L0.y_2

import f1.S_2
import f1.x_2

import kotlin.Unit

class MeasurerScopeBlock(private val measurer: x_2) : (y_2) -> Unit {
    override fun invoke(scope: y_2) {
        S_2.a(scope, measurer)
    }
}
