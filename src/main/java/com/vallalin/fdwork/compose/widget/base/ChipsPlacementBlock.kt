package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.ConstraintMeasurer

class ChipsPlacementBlock(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        measurer.performLayout(
            scope = p1,
            measurables = measurables,
            placeableMap = placeableMap
        )
    }
}
