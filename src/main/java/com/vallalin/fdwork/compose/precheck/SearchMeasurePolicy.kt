/*
 * Measure policy for the constraint layout. Each pass reads contentTracker, then has measurer.e
 * measure the children against constraintSet and collect their placeables. It then lays out at the
 * returned size, and hands the same measurer, children and map to SearchPlacementBlock.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import R.o0_2
import g0.B_2
import g0.p_2

internal class SearchMeasurePolicy(
    private val contentTracker: o0_2<*>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // A new map on every pass. Measurement fills it and the placement block reads it, so both
        // phases use the same pass's results.
        val placeableMap = mutableMapOf<Any, Placeable>()

        // read so that a content change triggers a new measurement
        contentTracker.value

        val size = measurer.e(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // Placement runs later, inside layout, so it relies on the map already filled by
        // measurer.e above.
        return layout(size.width, size.height, placementBlock = SearchPlacementBlock(measurer, measurables, placeableMap))
    }
}
