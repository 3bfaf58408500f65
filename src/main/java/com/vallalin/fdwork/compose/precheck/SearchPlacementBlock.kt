package com.vallalin.fdwork.compose.precheck

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

internal class SearchPlacementBlock(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Any, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placeable: Placeable.PlacementScope) {
        measurer.d(placeable, measurables, placeableMap)
    }
}
