/*
 * Delegates sizing and placement to a ConstraintMeasurer. measure first has performMeasure fill a
 * placeable map and report the layout size. The layout block then has performLayout place the
 * children from that same map, so the two calls share one map for each pass.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import constraint.ConstraintMeasurer
import constraint.ConstraintSet
import java.util.LinkedHashMap
import runtime.MutableState

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: ConstraintMeasurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is built for each pass; performMeasure fills it and performLayout reads it
        // back for the same measurables.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the tracker ties this measurement to content recomposition
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, placeableMap, optimizationLevel
        )
        // The placement block runs after performMeasure has returned, so the map is already filled
        // when performLayout reads it.
        return layout(layoutSize.width, layoutSize.height) {
            measurer.performLayout(this, measurables, placeableMap)
        }
    }
}
