package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.ui.layout.Placeable

import constraint.ConstraintMeasurer

/**
 * Places the measured children of the hint text layout.
 */
class HintTextPlacement(
	private val measurer: ConstraintMeasurer,
	private val measurables: List<*>,
	private val placeableMap: Map<*, *>
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		measurer.performLayout(scope, measurables, placeableMap)
	}
}
