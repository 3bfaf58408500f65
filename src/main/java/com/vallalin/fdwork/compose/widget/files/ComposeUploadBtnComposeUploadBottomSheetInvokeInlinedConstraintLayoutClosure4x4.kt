package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import constraintlayout.Measurer
import g0.p_2
import runtime.MutableState

class ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val ids = mutableMapOf<Measurable, Placeable>()
        // Reading the tracker makes measurement observe content changes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            ids,
            optimizationLevel
        )
        return layout(
            size.width,
            size.height,
            placementBlock = ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x4x1(
                measurer,
                measurables,
                ids
            )
        )
    }
}
