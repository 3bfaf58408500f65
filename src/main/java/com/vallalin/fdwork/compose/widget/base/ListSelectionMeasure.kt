/*
 * Measures the check box row. A fresh placeable map is handed to measurer.performMeasure together
 * with the constraint set and optimization level, and the returned size becomes the layout size.
 * Placement is deferred to ListSelectionPlacement, which gets the same map and measurables, so it
 * places what this pass measured.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import constraints.ConstraintMeasurer
import constraints.ConstraintSpec
import runtime.StateHolder

/** Measures the check box row through the constraint measurer. */
class ListSelectionMeasure(
    private val contentTracker: StateHolder<Unit>,
    private val measurer: ConstraintMeasurer,
    private val constraintSet: ConstraintSpec,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read only for the access itself; the value is not used.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ListSelectionPlacement(measurer, measurables, placeableMap),
        )
    }
}
