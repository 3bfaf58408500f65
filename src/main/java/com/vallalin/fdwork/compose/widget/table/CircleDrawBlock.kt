/*
 * Draw-behind block that paints a rounded square under a checkbox: transparent when enabled, the
 * theme's disabled fill otherwise.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import theme.ThemeColors

class CircleDrawBlock(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        val strokeWidth = 2.dp
        // Centers the shrunken square inside the full box: with size 20 and scale 0.8 the offset
        // is 10 × 0.2 = 2dp on each axis, and the side computed below is 16dp.
        val circleOffset = (size / 2) * (1 - scale)
        val circleColor = if (enabled) Color.Transparent else ThemeColors.disabledFill
        val topLeft = with(drawBehind) { Offset(circleOffset.dp.toPx(), circleOffset.dp.toPx()) }
        val extent = with(drawBehind) { (this@CircleDrawBlock.size * scale).dp.toPx() }
        // The corner radius reuses the 2dp stroke width on both axes.
        drawBehind.drawRoundRect(
            color = circleColor,
            topLeft = topLeft,
            size = Size(extent, extent),
            cornerRadius = with(drawBehind) { CornerRadius(strokeWidth.toPx(), strokeWidth.toPx()) }
        )
    }
}
