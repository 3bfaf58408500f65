/*
 * Sets height and size limits for search bars and remark fields, with the sizes run through
 * resize. initSearchBarHeight takes its minimum height from minSearchBarHeight, so the two stay in
 * step.
 */
package com.vallalin.fdwork.compose.modifier

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.template.widget.resize

@Composable
fun Modifier.initSearchBarHeight(): Modifier {
	// Width is held between 360 and 720 dp with no resizing. Only the minimum height scales.
	return this.sizeIn(minWidth = 360.dp, minHeight = minSearchBarHeight(), maxWidth = 720.dp)
}

@Composable
fun Modifier.minRemarkHeight(): Modifier {
	return this.heightIn(min = resize(150))
}

@Composable
fun minSearchBarHeight(): Dp {
	return resize(35, 375)
}
