/*
 * Draws a rectangular shadow behind the content. On each draw a paint is built with the shadow
 * colour at the given alpha and, when a blur radius is set, a normal blur mask. A rectangle the
 * size of the content, shifted by the offsets converted to pixels, is then drawn with it.
 */
package com.vallalin.fdwork.compose.modifier

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import android.graphics.BlurMaskFilter

@Composable
public fun Modifier.commonShadow(
	shadowColor: Color = MaterialTheme.colorScheme.primary,
	shadowAlpha: Float = 1f,
	offsetX: Dp = 0.dp,
	offsetY: Dp = 0.dp,
	blurRadius: Dp = 0.dp,
): Modifier = then(Modifier.drawBehind {
	drawIntoCanvas { p ->
		val paint = Paint()
		paint.asFrameworkPaint().apply {
			// A zero radius skips the mask filter, so the rectangle has hard edges.
			if (blurRadius != 0.dp) {
				maskFilter = (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
			}
			// copy(shadowAlpha) replaces the colour's alpha rather than scaling it.
			color = shadowColor.copy(shadowAlpha).toArgb()
		}

		val offsetXPx = offsetX.toPx()
		val offsetYPx = offsetY.toPx()

		// The rectangle keeps the content's size. Offsets of 4 dp and 2 dp move it right by 4 dp
		// and down by 2 dp, both in pixels.
		p.drawRect(
			left = offsetXPx,
			top = offsetYPx,
			right = offsetXPx + this.size.width,
			bottom = offsetYPx + this.size.height,
			paint = paint
		)
	}
})
