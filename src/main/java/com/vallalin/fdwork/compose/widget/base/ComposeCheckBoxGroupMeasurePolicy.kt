/*
 * Measure policy for the check box row's constraint layout. Each pass asks the measurer to size
 * all children against the constraint set and optimisation level. It then reports the resulting
 * size and defers placement to a block that shares the same measurer, measurables and placeable
 * map.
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
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer2 as Measurer

class ComposeCheckBoxGroupMeasurePolicy constructor(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made for each pass, filled by performMeasure and read later during
        // placement, so placeables never carry over between passes.
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // read so that content changes invalidate this measurement
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )

        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ComposeCheckBoxGroupMeasureLambda(measurer, measurables, placeables)
        )
    }
}
