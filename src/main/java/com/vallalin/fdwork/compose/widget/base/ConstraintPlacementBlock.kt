package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

class ConstraintPlacementBlock(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Any?, Placeable?>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.d(placementScope, measurables, placeableMap)
    }
}
