package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

internal class CheckListPlacementAction(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.d(scope, measurables, placeableMap)
    }
}
