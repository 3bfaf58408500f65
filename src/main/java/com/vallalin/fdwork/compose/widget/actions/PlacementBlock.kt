package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

class PlacementBlock(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap:
    Map<Measurable, @JvmSuppressWildcards Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.d(placementScope, measurables, placeableMap)
    }
}
