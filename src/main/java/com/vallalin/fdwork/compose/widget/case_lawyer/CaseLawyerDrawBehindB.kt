/*
 * Draws exactly what CaseLawyerDrawBehindA draws: a square with 2dp rounded corners, shrunk by
 * scale and centred in the size-by-size bounds. The fill is ThemeColors.disabledFill when disabled
 * and transparent when enabled.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import theme.ThemeColors
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class CaseLawyerDrawBehindB(
    private val size: Dp,
    private val scale: Float,
    private val enabled: Boolean
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val highlightCorner = 2.dp
        // Offset of the scaled-down box inside the unscaled bounds
        val delta = size * (1 - scale) / 2f
        // With size 20dp and scale 0.8, delta is 2dp and the square is 16dp, so it spans 2dp to
        // 18dp on each axis.
        val scaledSize = size * scale
        drawScope.drawRoundRect(
            color = if (enabled) Color.Transparent else ThemeColors.disabledFill,
            topLeft = Offset(drawScope.run { delta.toPx() }, drawScope.run { delta.toPx() }),
            size = drawScope.run { Size(scaledSize.toPx(), scaledSize.toPx()) },
            cornerRadius = CornerRadius(
                drawScope.run { highlightCorner.toPx() },
                drawScope.run { highlightCorner.toPx() }
            )
        )
    }
}
