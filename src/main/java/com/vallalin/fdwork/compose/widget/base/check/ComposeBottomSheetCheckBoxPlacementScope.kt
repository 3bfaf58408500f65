/*
 * Runs the placement step of the constraint layout. Inside the measurer's scope, it calls
 * performLayout with the placement scope, the measurables and the placeable map filled during
 * measuring. It is given as the placement block, so it runs after each measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2 as B_2
import app.compose.performLayout

class ComposeBottomSheetCheckBoxPlacementScope(
    private val measurer: B_2,
    private val measurables: List<@JvmSuppressWildcards Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            performLayout(scope,
                measurables,
                placeableMap
            )

        }
    }
}
