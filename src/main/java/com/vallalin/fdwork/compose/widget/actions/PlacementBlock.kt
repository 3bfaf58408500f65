/*
 * Placement step for MeasurePolicyImpl. Inside the placement scope it has the measurer place the
 * children, using the placeables gathered during measurement. It therefore depends on
 * performMeasure having already filled the map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2 as B_2

internal class PlacementBlock(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap:
    Map<Measurable, @JvmSuppressWildcards Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
