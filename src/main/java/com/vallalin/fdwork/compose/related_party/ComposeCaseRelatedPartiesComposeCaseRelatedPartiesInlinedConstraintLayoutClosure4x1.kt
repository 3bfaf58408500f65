package com.vallalin.fdwork.compose.related_party

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import constraint.ConstraintMeasurer

class ComposeCaseRelatedPartiesComposeCaseRelatedPartiesInlinedConstraintLayoutClosure4x1<T>(
    private val measurer: ConstraintMeasurer<T>,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<T, Placeable?>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.placeMeasurables(
            scope,
            measurables,
            placeableMap
        )
    }
}
