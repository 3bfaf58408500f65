/*
 * Measure policy that hands sizing to measurer with constraintSet and the optimization level, then
 * places the children through PlaceChildren. A new placeable map is made for each pass and is
 * shared by the measure and placement steps.
 */
package com.vallalin.fdwork.compose.widget.base

import R.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.ConstraintSet
import g0.Measurer

class ComposeDatePickerComposeDataRangePickerDialogInvokeInlinedConstraintLayoutClosure4x1x2x2x1x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map for each pass keeps placeables from earlier passes out of this layout.
        val mList = mutableMapOf<Measurable, Placeable>()
        // Reading the tracker makes content changes trigger a new measurement.
        contentTracker.value

        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            mList,
            optimizationLevel,
        )

        // The layout takes the measured size, and placement reuses mList, so it depends on this
        // measurement.
        return layout(
            size.width,
            size.height,
            placementBlock = PlaceChildren(
                measurer = measurer,
                measurables = measurables,
                placeableMap = mList,
            )
        )
    }
}
