/*
 * Draw-behind callback that paints one rounded square, of side size times scale, centred in a
 * size-by-size area with 2 dp corner radii. When enabled the fill is transparent; otherwise it
 * uses the theme's disabled fill.
 */
package com.vallalin.fdwork.compose.widget.actions

import theme.ThemeColors
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DrawBatchCircle(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawBehind: DrawScope) {
        val spaceDp = 2.dp
        // Inset that keeps the scaled square centred inside the full size
        val inset = Dp((1 - scale) * size / 2)
        // Both values are treated as dp. For example, size 20 and scale 0.8 give a 2 dp inset and
        // a 16 dp side, and 2 + 16 + 2 = 20.
        val scaledSize = Dp(size * scale)
        // toPx inside this block converts the dp values using the draw scope's density.
        with(drawBehind) {
            drawRoundRect(
                color = if (enabled)
                    Color.Transparent else ThemeColors.disabledFill,
                topLeft = Offset(
                    inset.toPx(),
                    inset.toPx()
                ),
                size = Size(
                    width = scaledSize.toPx(),
                    height = scaledSize.toPx(),
                ),
                cornerRadius = CornerRadius(spaceDp.toPx(), spaceDp.toPx())
            )
        }
    }
}
