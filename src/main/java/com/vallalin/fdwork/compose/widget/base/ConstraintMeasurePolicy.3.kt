package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.MutableState as o0_2
import g0.B_2
import g0.p_2
import java.util.LinkedHashMap

class ConstraintMeasurePolicy(
    private val contentTracker: o0_2<Unit>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        list: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val hashMap = LinkedHashMap<Measurable, Placeable>()
        contentTracker.value
        val size =
            measurer.e(
                constraints,
                layoutDirection,
                constraintSet,
                list,
                hashMap,
                optimizationLevel
            )
        val width = size.width
        val height = size.height
        return layout(
            width = width,
            height = height,
            placementBlock = MeasurePlacementLambda(measurer, list, hashMap)
        )
    }
}
