/*
 * A measure policy for the checkbox group layout. It hands all children to the ConstraintMeasurer
 * together with the given ConstraintSet and optimization level. It then reports the measured width
 * and height as its own size and leaves placement to CheckBoxGroupPlacement.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import constraint.ConstraintMeasurer
import constraint.ConstraintSet

import runtime.MutableState

class CheckBoxGroupMeasurePolicy(
    private val contentTracker: MutableState<Int>,
    private val measurer: ConstraintMeasurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The same map instance goes to measureContent and then to the placement block, so
        // placement sees whatever the measure pass stored in it.
        val measureContent = mutableMapOf<AlignmentLine, Int>()
        // Read so that measuring is redone when the tracked content changes.
        contentTracker.value
        val measureResult = measurer.measureContent(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            measureContent,
            optimizationLevel
        )

        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = CheckBoxGroupPlacement(
                measurer,
                measurables,
                measureContent,
            )
        )
    }
}
