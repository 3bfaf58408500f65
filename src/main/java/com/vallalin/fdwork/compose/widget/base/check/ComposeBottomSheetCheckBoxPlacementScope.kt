package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import g0.B_2

class ComposeBottomSheetCheckBoxPlacementScope(
    private val measurer: B_2,
    private val measurables: List<@JvmSuppressWildcards Measurable>,
    private val placeableMap: Map<Placeable, Measurable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.d(
                measurables,
                placeableMap
            )

        }
    }
}
