/*
 * Forwards each measure scope it receives, with the stored measurer, to S_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import L0.y_2

import f1.S_2
import f1.x_2

class ConstraintMeasurerScope(private val measurer: x_2) : (y_2) -> Unit {
    override fun invoke(measureScope: y_2) {
        S_2.a(measureScope, measurer)
    }
}
