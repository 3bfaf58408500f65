/*
 * Measures and places the grid's children by handing them to a measurer with a constraint set and
 * an optimization level. The measurer's result sets the layout size, and the same measurer then
 * does placement. Reading the contentTracker happens first in each pass.
 */
package com.vallalin.fdwork.compose.widget.function

import R.o0_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import g0.B_2
import g0.p_2

class HomepageGridMeasurePolicy(
    private val contentTracker: o0_2<Unit>,
    private val measurer: B_2,
    private val constraintSet: p_2,
    private val optimizationLevel: Int
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made empty on every pass, and the same instance goes to both measurer
        // calls. Placement sees only what this pass stored, and nothing carries over from earlier
        // passes.
        val measuredWidgets = LinkedHashMap<Measurable, Placeable>()
        // Reading the tracker ties this measure pass to recompositions of the content
        contentTracker.value

        val layoutSize = measurer.e(constraints, this.layoutDirection, constraintSet, measurables, measuredWidgets, optimizationLevel)

        // Width and height come straight from the measurer's returned size.
        return layout(layoutSize.width, layoutSize.height) {
            measurer.d(this, measurables, measuredWidgets)
        }
    }
}
