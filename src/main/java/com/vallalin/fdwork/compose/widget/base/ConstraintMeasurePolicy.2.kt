package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.B_2
import g0.p_2

/* Measure policy that lets the measurer size the children for the constraint set and
places them with PlacementLambda. */
class ConstraintMeasurePolicy(
    private val contentTracker: o0_2<Any?>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeableMap = mutableMapOf<Any?, Placeable>()
        // State read; the value itself is not used
        contentTracker.value

        val size = measurer.e(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        return layout(size.width, size.height, placementBlock = PlacementLambda(measurer, measurables, placeableMap))
    }
}
