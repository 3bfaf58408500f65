package com.vallalin.fdwork.compose.popup

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import constraints.ConstraintMeasurer

internal class ComposePopupSortingClosure4x1(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.place(scope, measurables, placeableMap)
    }
}
