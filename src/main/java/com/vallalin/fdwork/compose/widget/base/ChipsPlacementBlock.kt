/*
 * Placement lambda used by the chip measure policy. When invoked, it asks the measurer to lay out
 * the measurables using the placeables recorded during measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer

class ChipsPlacementBlock(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        // The cast matches the map that ChipsMeasurePolicy builds with mutableMapOf.
        with(measurer) { p1.performLayout(
            measurables = measurables,
            placeableMap = placeableMap as MutableMap<Measurable, Placeable>
        ) }
    }
}
