/*
 * Bundles a constraint measurer with measured children into the placement lambda of a layout.
 * Placing then delegates to performLayout. The file-level suppressions allow references to members
 * the constraint library does not expose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.ui.layout.Placeable

import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import androidx.compose.ui.layout.Measurable
import app.compose.performLayout

/**
 * Places the measured children of the hint text layout.
 */
class HintTextPlacement(
	private val measurer: ConstraintMeasurer,
	private val measurables: List<*>,
	private val placeableMap: Map<*, *>
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		// These casts are unchecked. Wrong element types fail only when performLayout uses the
		// elements.
		measurer.performLayout(scope, measurables as List<Measurable>, placeableMap as Map<*, Placeable>)
	}
}
