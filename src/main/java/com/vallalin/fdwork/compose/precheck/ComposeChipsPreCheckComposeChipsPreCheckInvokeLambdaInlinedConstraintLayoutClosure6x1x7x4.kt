/*
 * Measures and places ConstraintLayout children by handing the work to a measurer. Measurement
 * reads the content tracker and asks the measurer for a size, which fills a map of placeables.
 * Placement then reuses that same map, so the measure step must run before the layout block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.precheck

import androidx.compose.runtime.MutableState

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer2 as Measurer
import app.compose.performLayout

internal class ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A fresh map is created for each measure pass and shared only with this pass's placement
        // block.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the tracker subscribes this measurement to content changes.
        contentTracker.value
        // Measures the children against constraintSet and returns the layout's overall size.
        val intSize = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel,
        )
        return layout(
            intSize.width,
            intSize.height,
        ) {
            // Runs during placement, after performMeasure has filled placeableMap for these
            // measurables.
            measurer.performLayout(this, measurables, placeableMap)
        }
    }
}
