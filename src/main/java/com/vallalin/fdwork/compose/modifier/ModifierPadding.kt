/*
 * Sets padding presets: a resized top inset for bottom sheets, a fixed horizontal inset for
 * validation text, and a top inset of 18 dp plus a given amount for selections.
 */
package com.vallalin.fdwork.compose.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.template.widget.resize

@Composable
fun Modifier.paddingBottomSheet(): Modifier {
	return this.padding(
		top = resize(100)
	)
}

@Composable
fun Modifier.paddingValidateText(): Modifier {
	return this.padding(horizontal = 15.dp)
}

@Composable
fun Modifier.selectionPadding(padding: Dp): Modifier {
	// Only the top side is padded. For example, a padding of 6 dp gives a 24 dp top inset.
	return this.padding(PaddingValues(start = 0.dp, top = 18.dp + padding, end = 0.dp, bottom = 0.dp))
}
