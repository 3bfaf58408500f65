/*
 * Measure policy that hands measuring and placing of children to a ConstraintMeasurer, using a
 * fixed constraint set and optimization level. Each pass measures first, filling a map from
 * measurable to placeable, then places from that same map.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import constraint.ConstraintMeasurer
import constraint.ConstraintSet
import runtime.MutableState

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: ConstraintMeasurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is made on every pass, and performLayout relies on performMeasure having
        // filled it.
        val measureResults = LinkedHashMap<Measurable, Placeable>()

        // Force invalidation to measure when the state changes
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                measureResults,
                optimizationLevel
            )
        // Placement runs later, in the placement block, after measuring has already filled
        // measureResults.
        return layout(size.width, size.height) { measurer.performLayout(this, measurables, measureResults) }
    }
}
