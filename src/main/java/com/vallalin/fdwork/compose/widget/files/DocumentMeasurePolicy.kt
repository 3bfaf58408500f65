/*
 * Measures the children by calling measurer.e with the constraints, layout direction, constraint
 * set and optimization level, which fills a fresh Placeable map. It then returns a layout of the
 * returned size. Placement is delegated to DocumentPlacementBlock, which receives the same
 * measurer, measurables and map.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

import g0.B_2
import g0.p_2

import R.o0_2

import kotlin.Unit

class DocumentMeasurePolicy(
    private val contentTracker: o0_2<Unit>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made on each pass. measurer.e fills it, and the placement block reads that
        // same instance.
        val map: MutableMap<Any, Placeable> = LinkedHashMap()
        // Reading the tracker makes this measure pass run again whenever the content marks it as changed.
        contentTracker.value
        val size: IntSize = measurer.e(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)
        // The layout takes exactly the width and height that measurer.e returned.
        return layout(size.width, size.height, placementBlock = DocumentPlacementBlock(measurer, measurables, map))
    }
}
