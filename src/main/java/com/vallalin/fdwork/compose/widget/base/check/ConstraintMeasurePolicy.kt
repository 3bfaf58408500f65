/*
 * Measures and places the children of a constraint layout through the library's Measurer2, and the
 * suppressions let this file use those library-internal members. performMeasure fills the
 * placeables map during measurement. performLayout then reads the same map when the layout block
 * places the children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer2 as Measurer

internal class ConstraintMeasurePolicy(
    private val contentTracker:MutableState<*>,
    private val measurer:Measurer,
    private val constraintSet:ConstraintSet,
    private val optimizationLevel:Int,
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables:List<Measurable>,
        constraints:Constraints,
    ):MeasureResult {
        // A new map is made on each pass; performMeasure writes into it and the placement block
        // below reads this same instance.
        val placeables = linkedMapOf<Measurable, Placeable>()

        // Read the content tracker so that this measurement observes it
        contentTracker.value

        // measure the constraint layout
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )

        // The reported size comes from the measurer's result rather than directly from the
        // incoming constraints.
        return layout(measureResult.width, measureResult.height) {
            // place children using computed placeables
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
