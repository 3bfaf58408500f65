/*
 * Background painter for the square batch-action checkbox: a rounded rectangle in the disabled
 * theme color when disabled, shrunk by the scale factor and centered within the given size.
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

/** Draws a rounded box behind the checkbox, transparent while enabled */
internal class BatchActionsDrawBehind constructor(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
): (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) = with(scope) {
        val cornerRadius = 2.dp.toPx()
        // size and the inset are in dp: size 20 and scale 0.8 give an inset of (1 - 0.8) * 20 / 2
        // = 2dp and a side of 16dp, centering the box in 20dp.
        val insetOffset = Dp((1 - scale) * this@BatchActionsDrawBehind.size / 2)
        val boxColor = if (enabled) Color.Transparent else ThemeColors.disabled
        val topLeft = Offset(insetOffset.toPx(), insetOffset.toPx())
        val side = Dp(this@BatchActionsDrawBehind.size * scale).toPx()
        val bs = Size(side, side)
        drawRoundRect(
            color = boxColor,
            topLeft = topLeft,
            size = bs,
            cornerRadius = CornerRadius(cornerRadius)
        )
    }
}
