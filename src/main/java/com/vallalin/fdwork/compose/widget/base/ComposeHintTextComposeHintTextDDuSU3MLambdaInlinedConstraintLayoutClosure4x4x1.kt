/*
 * Callable that forwards its S_2 argument, together with the captured measurables and placeable
 * map, to the measurer's d method.
 */
package com.vallalin.fdwork.compose.widget.base

import C0.S_2

import f1.x_2

class ComposeHintTextComposeHintTextDDuSU3MLambdaInlinedConstraintLayoutClosure4x4x1(
    private val measurer: x_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : (S_2) -> Unit {

    override fun invoke(state: S_2) {
        measurer.d(state, measurables, placeableMap)
    }
}
