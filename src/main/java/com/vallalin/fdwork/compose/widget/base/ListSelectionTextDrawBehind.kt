/*
 * Paints a rounded square behind a text control: transparent when enabled, the theme's disabled
 * colour when not. The square is shrunk by scale and centred in the unscaled size, so it sits
 * under content drawn at that same scale.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.ThemeColors

class ListSelectionTextDrawBehind(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
    ) : (DrawScope) -> Unit {

    override fun invoke(drawBehind: DrawScope) {
        // Radius also divides the leftover margin below, and at 2 it halves it, which centres the
        // square.
        val radius = 2f
        val radiusDP = Dp(radius)
        // Offset of the scaled-down box inside the unscaled bounds
        val diff = ((1 - scale) * size / radius).dp
        // With size 20 and scale 0.8, diff is about 2dp and scaledSize 16dp, giving a 16dp square
        // at (2dp, 2dp).
        val scaledSize = (size * scale).dp

        with(drawBehind) {
            drawRoundRect(
                if (enabled) Color.Transparent else ThemeColors.disabledColor,
                topLeft = Offset(
                    diff.toPx(),
                    diff.toPx()
                ),
                size = Size(scaledSize.toPx(), scaledSize.toPx()),
                cornerRadius = CornerRadius(radiusDP.toPx(), radiusDP.toPx())
            )
        }
    }

}
