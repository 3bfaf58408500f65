package com.vallalin.fdwork.compose.widget.base

import Y2.c_2
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import theme.ThemeColors

/* Draws the rounded background behind the check box: transparent when enabled, the
disabled color otherwise. */
class DrawCheckBackground(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        val cornerRadius = Dp(2f)
        // Inset of the box, derived from its size and scale
        val strokeWidth = c_2.a(1, scale, size, 2f)

        // An enabled box draws a transparent fill, so only the disabled state shows a visible
        // background.
        val backgroundColor = if (enabled) Color.Transparent else ThemeColors.disabledBackground

        // The same inset is used on both axes, and both corner radii are 2 dp converted to pixels
        // with this scope's density.
        drawBehind.drawRoundRect(
            color = backgroundColor,
            topLeft = Offset(
                with(drawBehind) { Dp(strokeWidth).toPx() },
                with(drawBehind) { Dp(strokeWidth).toPx() }
            ),
            size = c_2.e(size, scale, drawBehind, c_2.b(size, scale, drawBehind)),
            cornerRadius = CornerRadius(
                with(drawBehind) { cornerRadius.toPx() },
                with(drawBehind) { cornerRadius.toPx() }
            )
        )
    }
}
