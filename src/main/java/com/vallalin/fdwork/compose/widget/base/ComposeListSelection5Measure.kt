/*
 * Measures and places children of a constraint-based layout. The measurer gets the layout size
 * from the incoming constraints, layout direction, constraint set and optimization level, and the
 * same measurer then places the children. placeableMap is passed to both calls, so placement works
 * from the map handed to measurement.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.B_2
import g0.p_2

/**
 * Measure policy that measures and places the children through the constraint measurer.
 */
internal class ComposeListSelection5Measure constructor(
    private val contentTracker: o0_2<*>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map is made on each pass, so placeables from an earlier measurement are not
        // carried into this one.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read only to subscribe this measurement to the tracker's changes
        contentTracker.value
        val layoutSize = measurer.e(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel,
        )
        // The placement block runs only after e has returned, so d sees placeableMap as
        // measurement left it.
        return layout(layoutSize.width, layoutSize.height) {
            measurer.d(this, measurables, placeableMap)
        }
    }
}
