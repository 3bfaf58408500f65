/*
 * Placement callback that runs the aliased Measurer2's performLayout inside the given placement
 * scope. It passes the measurables and their placeables from placeableMap. The file-level
 * suppressions let it reach that internal ConstraintLayout API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2 as Measurer

class ComposeAuditProgressComposeAuditProgressStepInlinedConstraintLayoutClosure4x1(
    val measurer: Measurer,
    val measurables: List<Measurable>,
    val placeableMap: MutableMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
