/*
 * Measures and places the layout's children through the held ConstraintMeasurer, passing one
 * placeable map to both the measure call and the placement call.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import constraintlayout.ConstraintMeasurer
import constraintlayout.ConstraintSet
import runtime.MutableState

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: ConstraintMeasurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A fresh map is made on each measure pass, and the same instance goes to e and d, so
        // whatever e leaves in it is available when d runs.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()

        // Reading the tracker ties this measurement to content changes
        contentTracker.value

        // The width and height of the returned size become the size of this layout.
        val mainSize = measurer.e(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // The placement block runs in the later placement phase, so d is always called after e has
        // returned.
        return layout(mainSize.width, mainSize.height) {
            measurer.d(this, measurables, placeableMap)
        }
    }
}
