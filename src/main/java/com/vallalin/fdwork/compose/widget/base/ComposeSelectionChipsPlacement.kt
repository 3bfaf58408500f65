/*
 * A placement block that passes the children and the placeable map to measurer.performLayout
 * inside the given placement scope. It relies on the map being filled by the measure pass that
 * created it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.constraintlayout.compose.Measurer2 as Measurer

internal class ComposeSelectionChipsPlacement(
    private val measurer: Measurer,
    private val measurables: List<androidx.compose.ui.layout.Measurable>,
    private val placeableMap: MutableMap<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
