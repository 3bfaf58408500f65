package com.vallalin.fdwork.compose.shape

import F.BorderColors
import F.CornerShape

import androidx.compose.runtime.Composable

import com.vallalin.fdwork.template.widget.resize

@Composable
fun shapeCard(): CornerShape {
	return BorderColors.cornerShape(resize(8, 375))
}
