/*
 * Draws a rounded rectangle behind a check-list box, as a (DrawScope) -> Unit lambda object. Its
 * position and size come from CheckBoxDrawDimens using the given size and scale, and the enabled
 * flag only picks the fill colour.
 */
package com.vallalin.fdwork.compose.widget.base

import U1.a_2
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import util.CheckBoxDrawDimens

internal class CheckListBoxDrawAction(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
) : (DrawScope) -> Unit {

    override fun invoke(drawBehind: DrawScope) {
        val strokeWidth = 2.dp
        // When enabled the rectangle is transparent, so nothing shows; otherwise it is filled with
        // a_2.F, and strokeWidth is used only for the corner radius.
        val color = if (enabled) Color.Transparent else a_2.F

        val inset = CheckBoxDrawDimens.inset(1, scale, size, 2f)
        val extent = CheckBoxDrawDimens.scaledExtent(size, scale, drawBehind)
        drawBehind.drawRoundRect(
            color = color,
            topLeft = with(drawBehind) { Offset(inset.toPx(), inset.toPx()) },
            size = CheckBoxDrawDimens.rectSize(size, scale, drawBehind, extent),
            cornerRadius = with(drawBehind) { CornerRadius(strokeWidth.toPx(), strokeWidth.toPx()) }
        )
    }
}
