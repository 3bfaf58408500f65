package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.ConstraintMeasurer

class HeaderConstraintLayout4Placement(
    val measurer: ConstraintMeasurer,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
