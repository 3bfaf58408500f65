/*
 * Measures the children of a constraint layout and leaves placement to a separate block. Each pass
 * reads the shared tracker, asks the measurer to solve constraintSet against the incoming
 * constraints and layout direction, then hands that measurer and the same measurables to
 * PlacementBlock. The suppressions let the file use library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ConstraintSet as p_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.vallalin.fdwork.compose.widget.table.PlacementBlock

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
        // A new, empty map is made on every measure pass, so no Placeable entries carry over from
        // an earlier pass.
        val ids = mutableMapOf<Measurable, Placeable>()
        // Reading the tracker makes measurement observe content changes
        contentTracker.value
        // performMeasure returns the solved width and height packed into one value, and IntSize
        // unpacks it for layout().
        val size = IntSize(measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        ))
        // The placement block runs after measure returns, so it places children using the state
        // that performMeasure left in the measurer.
        return layout(
            size.width,
            size.height,
            placementBlock = PlacementBlock(
                measurer,
                measurables,
                ids
            )
        )
    }
}
