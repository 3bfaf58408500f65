package com.vallalin.fdwork.compose.widget.status

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

class ComposeStatusContainerComposeStatusContainerInlinedConstraintLayoutClosure4x1(
    private val measurer: B_2,
    private val measurables: List<Measurable?>,
    private val placeableMap: Map<Measurable?, Placeable?>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.d(scope, measurables, placeableMap)
    }
}
