/*
 * Placement block for the header. It lays out the children with the same measurer, measurables and
 * placeable map from HeaderConstraintLayout4's measure pass, so it must run after that pass has
 * filled the map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.business.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import app.compose.performLayout

class HeaderConstraintLayout4Placement(
    val measurer: ConstraintMeasurer,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
