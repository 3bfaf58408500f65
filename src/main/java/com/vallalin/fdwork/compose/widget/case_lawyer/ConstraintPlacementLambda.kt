package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

class ConstraintPlacementLambda(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Any, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.d(scope, measurables, placeableMap)
    }
}
