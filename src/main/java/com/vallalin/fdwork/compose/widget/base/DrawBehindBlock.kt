/*
 * Paints a check box background as a rounded square with 2 dp corners, offset by an inset and
 * sized through the scaled helpers from size and scale.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import U1.ThemeColors
import Y2.CheckBoxDrawDimens

class DrawBehindBlock(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        val radius = 2.dp
        val inset = CheckBoxDrawDimens.inset(1f, scale, size, 2f)
        // Enabled boxes get a transparent fill, so the square only shows when disabled.
        val color = if (enabled) Color.Transparent else ThemeColors.disabledFill
        // The inset is read as dp and converted to pixels for both axes, giving an equal offset on
        // each.
        val topLeft = with(drawBehind) { Offset(Dp(inset).toPx(), Dp(inset).toPx()) }
        val scaledPx = CheckBoxDrawDimens.scaledPx(size, scale, drawBehind)

        // filled rounded square, scaled and centred inside the box
        drawBehind.drawRoundRect(
            color = color,
            topLeft = topLeft,
            size = CheckBoxDrawDimens.scaledSize(size, scale, drawBehind, scaledPx),
            cornerRadius = with(drawBehind) { CornerRadius(radius.toPx(), radius.toPx()) },
        )
    }
}
