/*
 * Paints the backing square for a table checkbox as a draw-behind callback. The square's side is
 * size times scale, it is centred in a size-by-size box and has 2dp rounded corners. It is filled
 * with the disabled fill colour when not enabled and left transparent when enabled.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import theme.ThemeColors

/**
 * Draws a rounded rect behind the checkbox: transparent when enabled,
 * the disabled colour otherwise.
 */
class ComposeTableBorderDraw(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val radius = 2.dp
            // Half of the space lost to scaling goes on each side: with size 20 and scale 0.8 the
            // inset is 10 × 0.2 = 2dp, so 2 + 16 + 2 fills the 20dp box.
            val insetDp = ((this@ComposeTableBorderDraw.size / 2) * (1 - scale)).dp
            val insetColor = if (enabled) Color.Transparent else ThemeColors.disabledFill

            val offset = Offset(insetDp.toPx(), insetDp.toPx())

            val boxSide = (this@ComposeTableBorderDraw.size * scale).dp.toPx()
            drawRoundRect(
                color = insetColor,
                topLeft = offset,
                size = Size(boxSide, boxSide),
                cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
            )
        }
    }
}
