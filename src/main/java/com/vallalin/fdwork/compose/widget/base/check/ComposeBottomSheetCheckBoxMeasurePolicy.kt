/*
 * Measures the check box layout by passing the incoming constraints, layout direction, constraint
 * set and optimization level to measurer.e. It then reports the returned width and height. The
 * same placeableMap handed to e also goes to ComposeBottomSheetCheckBoxPlacementScope, so
 * placement reads whatever measuring stored there.
 */
package com.vallalin.fdwork.compose.widget.base.check

import R.o0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.B_2
import g0.p_2

class ComposeBottomSheetCheckBoxMeasurePolicy(
    private val contentTracker: o0_2<Int>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // A fresh map is made on each pass, so placeables from an earlier measurement never reach
        // this layout's placement.
        val placeableMap =
            LinkedHashMap<Placeable, Measurable?>()

        // Reading the state subscribes this measure pass to its changes.
        contentTracker.value
        with(measurer) {
            val size = e(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )

            return layout(
                size.width,
                size.height,
                placementBlock = ComposeBottomSheetCheckBoxPlacementScope(
                    measurer,
                    measurables,
                    placeableMap
                )
            )
        }
    }
}
