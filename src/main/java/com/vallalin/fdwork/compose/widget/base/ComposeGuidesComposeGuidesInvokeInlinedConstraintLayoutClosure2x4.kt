/*
 * Acts as a ConstraintLayout measure policy that hands both measuring and placing to the measurer.
 * performMeasure fills the placeables map and returns the layout size. performLayout then reads
 * that same map to place the children, so the measure call must run first within each pass.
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

class ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is created on each measure pass, so no placeable from an earlier pass is
        // reused during placement.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read the tracker so this policy is invalidated whenever the content recomposes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // The layout takes its width and height from the measurer's result, and the children are
        // placed only when the placement block runs.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}
