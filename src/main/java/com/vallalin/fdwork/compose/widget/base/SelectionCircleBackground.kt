/*
 * Draw callback that paints a square rounded rectangle, scaled by scale and centred inside a
 * size-by-size area. It is transparent when enabled and filled with the theme's disabled fill when
 * not.
 */
package com.vallalin.fdwork.compose.widget.base

import theme.ThemeColors as a_2
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SelectionCircleBackground(
    private val size: Dp,
    private val scale: Float,
    private val enabled: Boolean,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The corner radius is fixed at 2.dp and does not shrink with scale.
        val borderCornerRadius = 2.dp
        // Inset that centres the scaled-down box inside the full checkbox area
        val inset = size * (1 - scale) / 2
        // Example: size 24.dp and scale 0.5 give a 6.dp inset and a 12.dp side, which spans 6 to
        // 18 dp. A scale above 1 pushes the box outside the area.
        val scaledSize = size * scale
        with(drawScope) {
            // The side is converted to pixels once with the draw scope's density and then used for
            // both dimensions of the Size.
            val side = scaledSize.toPx()
            drawRoundRect(
                color = if (enabled) Color.Transparent else a_2.disabledFill,
                topLeft = Offset(inset.toPx(), inset.toPx()),
                size = Size(side, side),
                cornerRadius = CornerRadius(borderCornerRadius.toPx(), borderCornerRadius.toPx()),
            )
        }
    }
}
