/*
 * Measures the header's children against a constraint set and returns a layout whose placement is
 * handed to HeaderConstraintLayout4Placement. The file-level suppressions let this file reference
 * constraint layout members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import androidx.constraintlayout.compose.ConstraintSet

class HeaderConstraintLayout4(
    val contentTracker: MutableState<Unit>,
    val measurer: ConstraintMeasurer,
    val constraintSet: ConstraintSet,
    val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {

        // Handed to performMeasure and then, unchanged, to the placement block, so placement works
        // from the placeables of this same measure pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        contentTracker.value // state read so that content changes invalidate this measurement
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        val placement = HeaderConstraintLayout4Placement(measurer, measurables, placeableMap)
        // Width and height come straight from the measurer's result, and the placement block runs
        // later, in the placement phase.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = placement
        )
    }
}
