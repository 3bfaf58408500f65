/*
 * Measures and places check-list children through the constraint-layout measurer. Measurement
 * fills a map from each child to its placeable, and the placement block reads that same map, so
 * layout only works after performMeasure has run in the same pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.Measurer2 as B_2
import androidx.constraintlayout.compose.ConstraintSet

internal class CheckListMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: B_2,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val map = mutableMapOf<Measurable, Placeable>()
        // read so that content changes lead to a new measurement
        contentTracker.value
        // The measurer works out the overall size from the constraint set and the incoming
        // constraints; optimizationLevel is passed through unchanged.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, map) }
        }
    }
}
