/*
 * Placement callback for a constraint layout: given a placement scope, it passes the measurer, the
 * child measurables and the placeable map it holds to performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.related_party

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import app.compose.performLayout

class ComposeCaseRelatedPartiesComposeCaseRelatedPartiesInlinedConstraintLayoutClosure4x1<T>(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<T, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Taking a PlacementScope means this runs in the placement phase of Compose layout, not
     * measurement.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(
            scope,
            measurables,
            placeableMap
        )
    }
}
