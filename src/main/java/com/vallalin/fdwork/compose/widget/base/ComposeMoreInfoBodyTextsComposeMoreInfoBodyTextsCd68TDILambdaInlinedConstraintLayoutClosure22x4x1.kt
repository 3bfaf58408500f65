/*
 * Carries out the placement pass of a constraint layout: when invoked, it passes the measured
 * children and their placeables to the measurer's performLayout within the given placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer

internal class ComposeMoreInfoBodyTextsComposeMoreInfoBodyTextsCd68TDILambdaInlinedConstraintLayoutClosure22x4x1(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called on scope inside with(measurer), so it has the measurer as its
        // receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
