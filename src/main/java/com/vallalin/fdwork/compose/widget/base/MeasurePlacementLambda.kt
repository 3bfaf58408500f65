package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Placeable
import g0.B_2

class MeasurePlacementLambda(
    private val measurer: B_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.d(scope, measurables, placeableMap)
    }
}
