/*
 * Measure policy for the chips group. Each pass creates an empty placeable map and passes it to
 * measurer.e along with the constraints, the layout direction, the constraint set and the
 * optimization level. The layout is sized from the returned width and height, and placement is
 * deferred to ChipsMeasureLambda with that same map.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.B_2
import g0.p_2

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x2(
    private val contentTracker: o0_2<*>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map on every pass keeps placeables from an earlier measure out of this pass's
        // placement.
        val placeableMap = linkedMapOf<Any, Placeable>()

        // The value is read only; the result is not used
        contentTracker.value

        val rawDims = measurer.e(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // The placement block runs later, in the placement phase, so it sees the map as it stands
        // after measurer.e returns.
        return layout(
            width = rawDims.width,
            height = rawDims.height,
            placementBlock = ChipsMeasureLambda(measurer, measurables, placeableMap)
        )
    }
}
