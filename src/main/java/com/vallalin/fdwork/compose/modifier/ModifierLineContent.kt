/*
 * Picks a size for a line's content from its flex model. Title lines get either a box of half the
 * width after margins or the full width. Other lines that are not skipped and have a positive
 * width get a box of half the width after margins, with the full width as its height.
 */
package com.vallalin.fdwork.compose.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.checkConfigIsStatus
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.pxToDP

@Composable
fun Modifier.modifierLineContent(
	modelFlex: ModelFlex,
	flex: ModelFlex? = null,
	skip: Boolean = false,
	width: Int = -1,
	extra: Dp = 0.dp,
): Modifier {
	val px = pxToDP(width)
	// The margin is seven hMargin units, and half of it comes off before halving. For example, px
	// 300 dp and hMargin 4 dp give (300 - 14) / 2 = 143 dp of width.
	val margin = hMargin() * 7
	val marginHalf = margin / 2
	if (modelFlex.isTitle) {
		if (checkConfigIsStatus(flex)) {
			// The height drops by three hMargin plus extra only when extra is positive. Otherwise
			// extra itself is subtracted.
			return size((px - marginHalf) / 2, px - (if (extra > 0.dp) hMargin() * 3 + extra else extra))
		} else {
			return fillMaxWidth()
		}
	} else if (skip) {

	} else {
		if (width > 0) {
			return size((px - marginHalf) / 2, px)
		} else {

		}
	}
	// Skipped lines and widths of zero or less leave the modifier unchanged.
	return this
}
