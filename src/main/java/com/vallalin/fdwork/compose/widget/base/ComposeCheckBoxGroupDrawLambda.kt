/*
 * Paints a rounded fill behind a check box: white when enabled and the theme's unchecked fill
 * colour when disabled.
 */
package com.vallalin.fdwork.compose.widget.base

import theme.ThemeColors as AppColors
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class ComposeCheckBoxGroupDrawLambda(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,

    ) : Function1<DrawScope, Unit> {

    /**
     * Fills the scaled, rounded box behind the check box.
     */
    override fun invoke(p1: DrawScope) {
        // For size 20 and scale 0.8, padding is 20·0.2/2 = 2 and boxSize is 16. That draws a 16dp
        // square 2dp in from the top left with 2dp corners, centred in the unscaled 20dp area.
        val padding = size * (1 - scale) / 2
        val border = 2f
        val boxSize = size * scale
        val backgroundColor =
            if (enabled) Color.White else AppColors.uncheckedFill
        with(p1) {
            drawRoundRect(
                color = backgroundColor,
                topLeft = Offset(Dp(padding).toPx(), Dp(padding).toPx()),
                size = Size(Dp(boxSize).toPx(), Dp(boxSize).toPx()),
                cornerRadius = CornerRadius(Dp(border).toPx(), Dp(border).toPx())
            )
        }
    }
}
