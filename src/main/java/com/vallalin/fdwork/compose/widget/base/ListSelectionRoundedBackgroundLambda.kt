/*
 * Draw block that paints one rounded rectangle inside a box of the given size. Its top-left offset
 * and size come from c_2 helpers fed with size and scale, and its fill depends on enabled.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import U1.a_2
import Y2.c_2

class ListSelectionRoundedBackgroundLambda(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        p1.apply {
            val boxSize = this@ListSelectionRoundedBackgroundLambda.size
            val paddingDp = 2.dp
            val offset = c_2.a(1, scale, boxSize, 2f)
            // Enabled rows draw a transparent fill, so the rectangle can only be seen when the row
            // is disabled.
            val color = if (enabled) Color.Transparent else a_2.F
            // Both corner radii are 2.dp converted to pixels with this scope's density, so the
            // corners keep the same physical size across screen densities.
            val cornerRadius = CornerRadius(paddingDp.toPx(), paddingDp.toPx())
            val roundSize = c_2.b(boxSize, scale, this)
            drawRoundRect(
                color = color,
                topLeft = Offset(offset.toPx(), offset.toPx()),
                size = c_2.e(boxSize, scale, this, roundSize),
                cornerRadius = cornerRadius,
            )
        }
    }
}
