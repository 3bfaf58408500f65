/*
 * Draws a rounded rectangle behind the check box. It is inset from the top-left by an amount from
 * CheckBoxDrawDimens and sized by the same helper. It is transparent when enabled and uses the
 * disabled border color otherwise.
 */
package com.vallalin.fdwork.compose.widget.base.check

import theme.ThemeColors
import shared.CheckBoxDrawDimens
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class ComposeCheckBoxDrawBehind(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val boxInset = CheckBoxDrawDimens.insetOf(1, scale, size, 2f)
        val color =
            if (enabled) {
                Color.Transparent
            } else {
                ThemeColors.disabledBorder
            }
        // The inset is a dp value used for both x and y; for example, an inset of 3 at density 2
        // gives an offset of (6px, 6px).
        val offset =
            Offset(
                with(drawScope) { boxInset.dp.toPx() },
                with(drawScope) { boxInset.dp.toPx() },
            )
        val checkBoxSize =
            CheckBoxDrawDimens.boxSize(
                size = size,
                scale = scale,
                drawScope = drawScope,
                boxOffset = CheckBoxDrawDimens.strokeInset(size, scale, drawScope),
            )
        // The corner radius is a fixed 2dp, independent of size and scale.
        val corner = with(drawScope) { 2.dp.toPx() }
        drawScope.drawRoundRect(
            color = color,
            topLeft = offset,
            size = checkBoxSize,
            cornerRadius = CornerRadius(corner, corner),
        )
    }
}
