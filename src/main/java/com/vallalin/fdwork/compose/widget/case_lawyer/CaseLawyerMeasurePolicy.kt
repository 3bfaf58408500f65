/*
 * Measure policy that hands the whole measure pass to Measurer.performMeasure, using the stored
 * ConstraintSet and optimizationLevel. It sizes the layout from the returned size and leaves
 * placement to CaseLawyerPlacement.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import R.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.ConstraintSet
import g0.Measurer

internal class CaseLawyerMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
): MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The same map goes to performMeasure and then to CaseLawyerPlacement, so placement sees
        // whatever Placeables the measure step left in it. A new map is made on each pass.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read the tracker so that content changes trigger a new measure pass
        contentTracker.value
        val intSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        return layout(
            intSize.width,
            intSize.height,
            placementBlock = CaseLawyerPlacement(measurer, measurables, placeables)
        )
    }
}
