/*
 * A measure policy for the constraint layout. It reads contentTracker so that changes to it
 * trigger a remeasure, has measurer measure every child against constraintSet into a placeable
 * map, and reports the resulting size. Placement is then handed to ComposeSelectionChipsPlacement,
 * which uses the same measurer and map.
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
import androidx.constraintlayout.compose.Measurer2 as Measurer

internal class ComposeChipsComposeSelectionChipsInvokeInlinedConstraintLayoutClosure2x4(
    private val contentTracker: MutableState<out Any?>,
    private val measurer: Measurer,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made for each measure pass. It goes to both performMeasure and the
        // placement block, so both see the same instance.
        val map = mutableMapOf<Measurable, Placeable>()
        // 读取状态，使内容变化时重新测量
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = ComposeSelectionChipsPlacement(measurer, measurables, map)
        )
    }
}
