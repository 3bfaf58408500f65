/*
 * Runs the placement phase of a constraint layout: with the given measurer as receiver, it lays
 * out the measurables inside the placement scope, using the map of their placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

class ComposeListSelectionPlacement(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
