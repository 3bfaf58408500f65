/*
 * Measure policy for the chip group. Each pass reads the content tracker, then lets the measurer
 * size the children against the constraint set, filling a fresh placeable map, and reports that
 * size as the layout size. The placement step reuses the same measurer, measurables and map, so
 * measuring must fill the map before placement reads it.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.ConstraintMeasurer
import g0.p_2

class ChipsMeasurePolicy(
    private val contentTracker: o0_2<*>,
    private val measurer: ConstraintMeasurer,
    private val constraintSet: p_2,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map is made on each pass, so placeables never carry over from an earlier
        // measurement.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reads the tracker so that this measure observes it
        contentTracker.value

        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = placeableMap,
            optimizationLevel = optimizationLevel,
        )

        return this.layout(
            width = size.width,
            height = size.height,
            placementBlock = ChipsPlacementBlock(measurer, measurables, placeableMap),
        )
    }
}
