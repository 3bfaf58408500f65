@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST")

package app.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the children of a ConstraintLayout that [Measurer2.performMeasure] has measured into [placeables]
 * (constraintlayout-compose's `PlacementScope.performLayout`, called the way the decompiled placement blocks call it:
 * the measurer first, the placement scope as an argument).
 */
internal fun Measurer2.performLayout(
    scope: Placeable.PlacementScope,
    measurables: List<Measurable>,
    placeables: Map<*, Placeable>,
) {
    with(this) { scope.performLayout(measurables, placeables as MutableMap<Measurable, Placeable>) }
}
