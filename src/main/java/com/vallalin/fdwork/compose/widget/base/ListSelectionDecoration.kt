/*
 * Draws a square, rounded box centered inside a square of the given size and shrunk by scale,
 * filled with the theme's disabled color only when not enabled.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.ThemeColors as a_2

class ListSelectionDecoration(
    private val size: Dp,
    private val scale: Float,
    private val enabled: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = 2.dp
        // Inset centers the box: size 24dp with scale 0.5 gives a 6dp inset on each side and a
        // 12dp box.
        val inset = size * (1 - scale) / 2
        // Enabled boxes are drawn fully transparent.
        val boxColor = if (enabled) Color.Transparent else a_2.disabledFill
        val boxSize = size * scale

        with(drawScope) {
            // The corner radius reuses the 2dp stroke width on both axes.
            drawRoundRect(
                color = boxColor,
                topLeft = Offset(inset.toPx(), inset.toPx()),
                size = Size(boxSize.toPx(), boxSize.toPx()),
                cornerRadius = CornerRadius(
                    strokeWidth.toPx(),
                    strokeWidth.toPx()
                )
            )
        }
    }
}
