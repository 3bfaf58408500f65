/*
 * Compose measure policy that hands measurement to the ConstraintLayout measurer. It measures
 * every child against the constraint set and collects each child's placeable in a map. It then
 * returns a layout of the computed size whose placement step, PlacementBlock, reads that same map.
 * The suppressions let the code use measurer members the library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.Measurer2 as B_2
import androidx.constraintlayout.compose.ConstraintSet as p_2

internal class MeasurePolicyImpl(
    private val contentTracker: MutableState<Int>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints,
    ): MeasureResult {
        // A new map is made on every pass. performMeasure fills it and PlacementBlock reads it, so
        // both must get this same instance.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measure pass
        contentTracker.value

        val size = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables, placeableMap, optimizationLevel,
        )

        // Placement runs later, in the layout phase, using the placeables stored during this
        // measure call.
        return layout(size.width, size.height, placementBlock = PlacementBlock(measurer, measurables, placeableMap))
    }
}
