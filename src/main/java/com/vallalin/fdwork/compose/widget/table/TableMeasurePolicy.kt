/*
 * Measure policy for a constraint-based cell: the measurer solves the constraint set against the
 * incoming constraints, and the size it returns becomes the layout size. Placement is delegated to
 * PlacementBlock, which uses the same measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet as p_2
import androidx.constraintlayout.compose.Measurer as B_2
import androidx.compose.ui.unit.IntSize

class TableMeasurePolicy(
    private val contentTracker: o0_2<*>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read only so that changes of the tracked content trigger a new measure pass
        contentTracker.value
        // performMeasure returns width and height packed into one value, which IntSize unpacks;
        // the measurer keeps the solved positions that PlacementBlock applies afterwards.
        val size = IntSize(measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        ))
        return layout(size.width, size.height, placementBlock = PlacementBlock(measurer, measurables, placeableMap))
    }
}
