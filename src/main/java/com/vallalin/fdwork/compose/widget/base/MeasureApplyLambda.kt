/*
 * Forwards the placement receiver, the measurables and their map to the measurer's d call, adding
 * no logic of its own.
 */
package com.vallalin.fdwork.compose.widget.base

import C0.G_2
import C0.S_2
import f1.x_2

/**
 * Places the measured content.
 */
class MeasureApplyLambda(
    private val measurer: x_2,
    private val measurables: List<G_2>,
    private val placeableMap: Map<G_2, Any>,
) : (S_2) -> Unit {
    override fun invoke(s: S_2) {
        measurer.d(s, measurables, placeableMap)
    }
}
