/*
 * Builds a rounded-corner shape with a corner size from resize(8, 375) for composables.
 */
package com.vallalin.fdwork.compose.shape

import androidx.compose.foundation.shape.RoundedCornerShape as CornerShape

import androidx.compose.runtime.Composable

import com.vallalin.fdwork.template.widget.resize

@Composable
fun shapeCard(): CornerShape {
	return CornerShape(resize(8, 375))
}
