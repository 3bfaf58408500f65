/*
 * Measure policy that hands the incoming constraints, layout direction, constraint set, all
 * measurables, a fresh map and the optimization level to the measurer's e. It reads the packed
 * Long result as the layout size. The same map goes to SelectionPlacement, so placement works on
 * this pass's entries.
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

class SelectionMeasurePolicy(
    private val contentTracker: o0_2<Any?>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map is made for each pass, so entries from an earlier measurement never carry over
        // into placement.
        val map = mutableMapOf<Any, Placeable>()
        // The value is discarded, but reading the state here makes Compose rerun this measurement
        // whenever it changes.
        contentTracker.value
        val size = measurer.e(
            constraints.value,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel,
        )
        // The measured size comes back packed as an IntSize value: width in the high 32 bits, height in the low 32 bits
        return layout(
            width = (size shr 32).toInt(),
            height = (size and 0xFFFFFFFFL).toInt(),
            placementBlock = SelectionPlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = map,
            )
        )
    }
}
